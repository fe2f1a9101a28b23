package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.activity.UserAnalyticsActivity;

/**
 * Keeps the pager in step with the tabs. Reselecting or unselecting a tab has no effect.
 */
public final class TabSelectedListener implements TabLayout.d_2 {
    public final UserAnalyticsActivity activity;

    public TabSelectedListener(UserAnalyticsActivity analyticsActivity) {
        this.activity = analyticsActivity;
    }

    @Override
    public final void onTabUnselected(TabLayout.g_2 tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.g_2 tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.g_2 tab) {
        // The pager moves to the page value read from the selected tab.
        this.activity.viewPager.setCurrentItem(tab.d);
    }
}

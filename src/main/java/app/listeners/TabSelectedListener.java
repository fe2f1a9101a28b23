/*
 * Keeps the analytics view pager in step with the tab layout by moving to the page whose index
 * equals the selected tab's position.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.activity.UserAnalyticsActivity;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final UserAnalyticsActivity activity;

    public TabSelectedListener(UserAnalyticsActivity analyticsActivity) {
        this.activity = analyticsActivity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }
}

/*
 * Called by TabLayoutMediator for each tab, it reads the titles list from the activity's pager
 * adapter when the tab is configured, so that list must follow the pager's page order.
 */
package tabs;

import com.bradenor.dalbetro.activity.UserAnalyticsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names each analytics tab after the page the pager adapter holds at that position.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final UserAnalyticsActivity activity;

    public TabTitleStrategy(UserAnalyticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        UserAnalyticsActivity.FragmentTabAdapter adapter = activity.pagerAdapter;
        // A missing adapter or a position past the titles leaves the tab without text instead of
        // failing; with three titles, position 3 is skipped.
        if (adapter != null && position < adapter.titles.size()) {
            tab.setText(adapter.titles.get(position));
        }
    }
}

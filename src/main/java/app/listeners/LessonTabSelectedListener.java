/*
 * On each tab change, stores the tab index, refreshes badge counts and sets the subject on both
 * the activity and the global constant: tab 1 is Maths with id 1, and every other tab is Science
 * with id 2.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public final class LessonTabSelectedListener implements TabLayout.OnTabSelectedListener {

	private final LessonListActivity activity;

	public LessonTabSelectedListener(LessonListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		activity.activeTabIndex = tab.getPosition();
		activity.updateBadgeCounts();

		if (activity.activeTabIndex == 1) {
			activity.subjectId = 1;
			MSConstants.currentSubjectId = 1;
			activity.subjectMenuItem.setTitle("Maths");
		} else {
			MSConstants.currentSubjectId = 2;
			activity.subjectId = 2;
			activity.subjectMenuItem.setTitle("Science");
		}

		activity.updateDownloadAllButton();

		// This runs after updateDownloadAllButton, so on tab 2 the download-all button ends up
		// invisible whatever that call set.
		if (activity.activeTabIndex == 2) {
			activity.findViewById(R.id.fabDownloadAll).setVisibility(View.INVISIBLE);
		}

		System.gc();
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

}

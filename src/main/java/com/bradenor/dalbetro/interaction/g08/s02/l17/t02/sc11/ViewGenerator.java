/*
 * Returns a summary screen with a fixed title and HTML summary file name for display in
 * ScreenBrowseActivity.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {

		String videoTitle = "Moon & Other Celestial bodies";
		String summaryContent = "s02_l17_t02_summary.html";

		return new SummaryView(context, videoTitle,
				summaryContent, false);
	}

}

/*
 * Builds this topic's summary screen by passing a fixed title and an HTML file name to
 * SummaryView, with the final flag set to false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mTCPscreenBrowseActivity) {
		String title = "Different Types of Microorganisms";
		String summaryContent = "s02_l02_t01_summary.html";
		return new SummaryView(mTCPscreenBrowseActivity, title, summaryContent,
				false);
	}
}

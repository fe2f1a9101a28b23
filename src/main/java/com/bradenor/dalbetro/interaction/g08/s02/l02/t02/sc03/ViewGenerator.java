/*
 * Builds this topic's summary screen by passing its fixed title and HTML summary file name to
 * SummaryView, with the final flag false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t02.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mTCPscreenBrowseActivity) {
		String title = "Friendly Microorganisms";
		String summaryContent = "s02_l02_t02_summary.html";
		return new SummaryView(mTCPscreenBrowseActivity, title, summaryContent,
				false);
	}
}

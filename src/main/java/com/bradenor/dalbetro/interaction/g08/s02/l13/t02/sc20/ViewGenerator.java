/*
 * Builds this topic's summary screen as a SummaryView with a fixed title, an HTML page name and
 * true as the final flag.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc20;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public ViewGenerator(){}

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new SummaryView(screenBrowseActivity,
				"Sound Characteristics and Noise", "s02_l13_t02_summary.html",
				true);
	}
}

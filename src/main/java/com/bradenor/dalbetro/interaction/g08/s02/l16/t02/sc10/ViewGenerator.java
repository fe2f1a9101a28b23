/*
 * Returns the summary screen for this topic: a SummaryView built from a fixed title and HTML file
 * name, with the final flag set to false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity sba){

		String title = "Image Formation";
		String html = "s02_l16_t02_summary.html";

		return new SummaryView(sba, title, html, false);
	}
}

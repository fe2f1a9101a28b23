/*
 * Supplies the screen as a SummaryView built from a title and an HTML file name.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity parent) {
		return new SummaryView(parent, "Application of Electrolysis",
				"s02_l14_t02_summary.html",false);
	}

}

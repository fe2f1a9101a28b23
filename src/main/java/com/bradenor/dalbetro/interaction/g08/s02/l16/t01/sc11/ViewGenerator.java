/*
 * Builds a SummaryView for the browse activity from a fixed title, an HTML file name and the flag
 * false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity s) {
		return new SummaryView(s, "Laws of Reflection", "s02_l16_t01_summary.html", false);
	}
}

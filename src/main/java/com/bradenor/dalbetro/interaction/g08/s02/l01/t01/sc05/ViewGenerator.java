/*
 * Returns a SummaryView for the given activity, built from a fixed title, an HTML file name and a
 * false flag.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity reference) {
		return new SummaryView(reference, "Cropping Patterns in India", "s02_l01_t01_summary.html", false);
	}

}

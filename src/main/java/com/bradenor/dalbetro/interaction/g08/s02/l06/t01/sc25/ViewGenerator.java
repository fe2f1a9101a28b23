/*
 * Returns a new SummaryView for the given activity, built from a fixed title, an HTML file name
 * and the flag false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc25;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new SummaryView(activity, "Combustion and Flame", "s02_l06_t01_summary.html", false);
	}
}

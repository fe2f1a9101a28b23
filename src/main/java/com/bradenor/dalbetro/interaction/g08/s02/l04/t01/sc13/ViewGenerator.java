/*
 * Supplies this screen as a summary view titled "Physical Properties", whose content is the named
 * HTML page, with its final flag set to false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new SummaryView(activity,
				"Physical Properties",
				"s02_l04_t01_summary.html", false);
	}

}

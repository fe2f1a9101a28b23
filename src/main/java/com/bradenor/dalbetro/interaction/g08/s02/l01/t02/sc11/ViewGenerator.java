/*
 * Returns a SummaryView with the topic title, whose body comes from the named HTML file, and
 * passes false as its last argument.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new SummaryView(activity, "Preparation of Soil and Sowing", "s02_l01_t02_summary.html", false);
	}

}

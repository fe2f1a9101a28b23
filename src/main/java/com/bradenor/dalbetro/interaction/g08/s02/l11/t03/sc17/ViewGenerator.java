/*
 * Returns a SummaryView for this screen, passing the title "Pressure" and the HTML file name
 * s02_l11_t03_summary.html.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new SummaryView(activity, "Pressure", "s02_l11_t03_summary.html", true);
	}
}

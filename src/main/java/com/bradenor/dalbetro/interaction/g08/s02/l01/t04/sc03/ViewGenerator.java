/*
 * Supplies this screen's view: a SummaryView titled "Irrigation", built from an HTML file name,
 * with its flag set to false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t04.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context) {
		return new SummaryView(context, "Irrigation",
				"s02_l01_t04_summary.html", false);
	}
}

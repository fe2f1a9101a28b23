/*
 * Supplies this topic's summary screen: getView builds a SummaryView for the given activity from a
 * title and an HTML file name.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity sc) {
		 return new SummaryView(sc, "Adolescence and changes at Puberty", "s02_l10_t01_summary.html",false);
	}
}

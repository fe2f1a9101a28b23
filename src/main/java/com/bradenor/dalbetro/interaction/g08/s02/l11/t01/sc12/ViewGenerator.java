/*
 * Supplies the topic's summary screen: a SummaryView built for the given activity with a fixed
 * title, HTML file name and a true flag.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new SummaryView(activity, "Forces and their effects", "s02_l11_t01_summary.html",true);
	}
}

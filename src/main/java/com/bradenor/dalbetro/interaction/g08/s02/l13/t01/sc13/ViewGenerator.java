/*
 * Supplies the screen's view: a SummaryView for the given activity with a fixed title, an HTML
 * file name and a true flag.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new SummaryView(activity, "Sound Propagation and Human Beings", "s02_l13_t01_summary.html",true);
	}

}

/*
 * Supplies this screen's view, a summary view given the title Earthquake and the named HTML file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc19;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity){
		return new SummaryView(activity,"Earthquake","s02_l15_t01_summary.html", true);
	}
}

/*
 * Builds this screen's view as a SummaryView for the given activity, with the title "Protection,
 * Harvesting and Storage", the page s02_l01_t05_summary.html and its boolean option set to false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t05.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mainActivity) {
		SummaryView sleave = new SummaryView(mainActivity,"Protection, Harvesting and Storage","s02_l01_t05_summary.html",false);
		
		return (View)sleave;
	}
}

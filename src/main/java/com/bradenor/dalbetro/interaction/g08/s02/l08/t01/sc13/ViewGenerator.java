/*
 * Supplies this screen's view: a SummaryView bound to the activity, with a title, an HTML page
 * name, a true flag and 7.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc13;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public android.view.View getView(ScreenBrowseActivity activity){
		
		return new SummaryView(activity, "Cell - Shape, Size & Number", "s02_l08_t01_summary.html", true, 7);
	}
}

/*
 * Supplies the summary screen as a SummaryView that shows the named HTML file under the heading
 * "Air Pollution".
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	
	@SuppressWarnings("deprecation")
	public View getView(ScreenBrowseActivity screenBrowseActivity){
		return new SummaryView(screenBrowseActivity, "Air Pollution","s02_l18_t01_summary.html",false);
	}
}

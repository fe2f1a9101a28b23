/*
 * Builds this topic's summary page: a SummaryView titled "Types of Friction", with its HTML file
 * name and the flag true.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc21;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activity) 
	{
		return new SummaryView(activity, "Types of Friction",
				"s02_l12_t01_summary.html", true);
	}
}

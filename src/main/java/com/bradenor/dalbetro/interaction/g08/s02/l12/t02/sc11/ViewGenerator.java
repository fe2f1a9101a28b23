/*
 * Builds the summary screen for this topic as a SummaryView titled "Effects of Friction", showing
 * the named summary HTML file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activityContext){
		View v = null;
		v = new SummaryView(activityContext,"Effects of Friction", "s02_l12_t02_summary.html",true); 
		return v;
	}
	
}

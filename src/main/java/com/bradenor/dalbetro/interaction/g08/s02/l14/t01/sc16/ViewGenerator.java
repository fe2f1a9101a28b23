/*
 * Builds this topic's summary screen: getView returns a SummaryView with a fixed title, an HTML
 * asset name and false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc16;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context){
		return new SummaryView(context, "Liquids Conducting Electricity", "s02_l14_t01_summary.html", false);
	}


}

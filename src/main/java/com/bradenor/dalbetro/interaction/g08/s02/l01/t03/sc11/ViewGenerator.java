/*
 * Each getView call creates a new SummaryView titled "Adding Manure and Fertilisers" from
 * s02_l01_t03_summary.html, with false as its last argument.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator  {
	public ViewGenerator(){
	}
	public View getView(ScreenBrowseActivity activity){
		return new SummaryView(activity, "Adding Manure and Fertilisers","s02_l01_t03_summary.html",false);
	}

}

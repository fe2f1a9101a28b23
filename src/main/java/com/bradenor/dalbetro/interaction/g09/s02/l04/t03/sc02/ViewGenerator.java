/*
 * Builds a new CustomViewT3_1_a for the given activity on each getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {
	}
	
	public View getView(ScreenBrowseActivity mainActivity ){
		return new CustomViewT3_1_a(mainActivity);
	}


}

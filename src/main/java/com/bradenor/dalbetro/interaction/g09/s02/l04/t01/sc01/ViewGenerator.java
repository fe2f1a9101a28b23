/*
 * Creates and returns a fresh CustomViewT1_01 for the activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewT1_01(activity);
	}

}

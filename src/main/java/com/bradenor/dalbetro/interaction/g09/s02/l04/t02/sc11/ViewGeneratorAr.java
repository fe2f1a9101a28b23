/*
 * Creates a fresh CustomViewAr for the activity on every call; onClick uses it for argonLay taps.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGeneratorAr {

	public View getView(ScreenBrowseActivity screenBrowseActivity){
		return new CustomViewAr(screenBrowseActivity);
	}
}

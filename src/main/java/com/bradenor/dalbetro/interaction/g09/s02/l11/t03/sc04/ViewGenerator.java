/*
 * Returns a new CustomView built from the given activity, a fresh one on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t03.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{
	public View getView(ScreenBrowseActivity screenBrowseActivity){
		return new CustomView(screenBrowseActivity);
		
}
}

/*
 * Factory for this screen: each call to getView creates a fresh CustomViewt2_02 bound to the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewt2_02(activity);
	}

	

}

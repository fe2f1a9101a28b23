/*
 * Creates and returns a new CustomView for the given activity each time getView is called.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity sActivity) {
		CustomView cv = null;
		cv = new CustomView(sActivity);
		return cv;
	}
}

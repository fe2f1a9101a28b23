/*
 * Factory that returns a new CustomView for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity act) {
		return new CustomView(act);
	}
}

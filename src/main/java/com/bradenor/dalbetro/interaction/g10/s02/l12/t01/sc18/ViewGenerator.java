/*
 * Creates this screen's CustomView for the given activity whenever it is requested.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {
	}

	public View getView(ScreenBrowseActivity context) {
		return new CustomView(context);
	}
	
}

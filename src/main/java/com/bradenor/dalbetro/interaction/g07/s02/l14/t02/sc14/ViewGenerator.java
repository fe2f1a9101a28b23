/*
 * Creates the matching-exercise CustomView for the ScreenBrowseActivity that asks for its view.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {
	}

	public View getView(ScreenBrowseActivity context) {
		return new CustomView(context);
	}
}

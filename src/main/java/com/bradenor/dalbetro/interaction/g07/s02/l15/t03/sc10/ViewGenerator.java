/*
 * Creates a new CustomView for the given ScreenBrowseActivity each time a view is requested.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t03.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {
	}

	public View getView(final ScreenBrowseActivity context) {
		return new CustomView(context);
	}
}

/*
 * Creates the drag-and-drop CustomView for the given screen activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t03.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomView(context);
	}
}

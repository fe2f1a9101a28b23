/*
 * Builds the drag-and-sort CustomView for the given activity and returns it as a plain View.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		CustomView cView = new CustomView(screenBrowseActivity);
		return (View)cView;
	}
}

/*
 * Builds the exercise screen by creating a CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {
	}

	public View getView(ScreenBrowseActivity activity) {

		return new CustomView(activity);
	}
}

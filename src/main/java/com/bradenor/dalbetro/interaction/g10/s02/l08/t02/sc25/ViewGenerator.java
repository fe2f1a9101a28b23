/*
 * Supplies the screen's content by creating a CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l08.t02.sc25;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {

		return new CustomView(activity);
	}
}

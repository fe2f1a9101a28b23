/*
 * Each getView call builds a new fade-in screen CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

/*
 * Builds the screen's view by wrapping the given activity in a new CustomView.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t05.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity act) {
		return new CustomView(act);
	}
}

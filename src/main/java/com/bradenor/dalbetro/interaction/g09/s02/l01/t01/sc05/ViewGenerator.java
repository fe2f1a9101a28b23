/*
 * Builds this screen's view by wrapping the given activity in a CustomView.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

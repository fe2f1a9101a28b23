/*
 * Supplies this screen's view by building a CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

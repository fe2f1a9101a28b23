/*
 * Creates the screen's view: a new CustomView bound to the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity presContext) {
		return new CustomView(presContext);
	}
}

/*
 * Supplies the screen's root view by building a CustomView, with the given activity as its
 * Context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomView(screenBrowseActivity);
	}
}

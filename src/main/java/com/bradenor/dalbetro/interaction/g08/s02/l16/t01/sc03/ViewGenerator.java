/*
 * getView builds the screen's view, returning a new MainView made from the given activity on each
 * call.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new MainView(screenBrowseActivity);
	}

}

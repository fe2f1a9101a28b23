/*
 * Each call to getView builds a fresh CustomViewT3_01_01_a from the given ScreenBrowseActivity and
 * returns it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc24;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomViewT3_01_01_a(screenBrowseActivity);
	}
}

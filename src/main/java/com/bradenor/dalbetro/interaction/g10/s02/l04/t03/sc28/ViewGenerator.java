/*
 * Each call to getView builds a fresh CustomViewT3_2new from the given ScreenBrowseActivity and
 * returns it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc28;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity) {

		return new CustomViewT3_2new(screenBrowseActivity);
	}
}

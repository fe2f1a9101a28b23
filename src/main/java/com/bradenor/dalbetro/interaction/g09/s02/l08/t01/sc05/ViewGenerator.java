/*
 * Factory whose getView builds a new libGDX-hosting CustomView for the given activity on every
 * call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity _activity) {
		return new CustomView(_activity);
	}
}

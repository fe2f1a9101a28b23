/*
 * Builds the slider-and-vibration screen with the browsing activity as its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t03.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity sba) {
		return new CustomView(sba);
	}
}

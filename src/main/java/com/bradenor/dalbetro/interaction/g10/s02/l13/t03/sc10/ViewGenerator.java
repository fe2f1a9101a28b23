/*
 * Builds the screen's view: each getView call returns a new CustomView_T2_03_02_a made with the
 * given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity screenBrowseAct) {
		return new CustomView_T2_03_02_a(screenBrowseAct);
	}
}

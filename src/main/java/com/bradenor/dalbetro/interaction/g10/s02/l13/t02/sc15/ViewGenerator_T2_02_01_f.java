/*
 * Factory that callClass(6) uses; it builds a fresh CustomView_T2_02_01_f on the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator_T2_02_01_f {
	public View getView(ScreenBrowseActivity screenBrowseAct) {
		return new CustomView_T2_02_01_f(screenBrowseAct);
	}
}

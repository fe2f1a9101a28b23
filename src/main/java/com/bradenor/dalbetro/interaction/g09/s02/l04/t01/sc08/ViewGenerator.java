/*
 * Creates the screen's view, a new CustomViewT1_06 that uses the given activity as its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity baseActivity) {
		View view = null;
		view = new CustomViewT1_06(baseActivity);
		return view;
	}
}

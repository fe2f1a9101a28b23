/*
 * Supplies the screen's content view by building a new CustomViewT1_a for the given activity on
 * each call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity sBActivity) {
		return new CustomViewT1_a(sBActivity);
	}

}

/*
 * Supplies this screen's view: each getView call builds a new CustomViewFourthScreen around the
 * browsing activity and returns it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l07.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewFourthScreen(activity);
	}

}

/*
 * Supplies this screen's view: each getView call builds a new CustomViewT2_02f around the browsing
 * activity and returns it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewT2_02f(activity);
	}

}

/*
 * Builds this screen's view: each getView call returns a new CustomViewT4_b bound to the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomViewT4_b(screenBrowseActivity);
	}

}

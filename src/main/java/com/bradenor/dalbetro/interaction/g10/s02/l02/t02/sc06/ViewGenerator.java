/*
 * Factory that builds this screen's CustomView for the given browsing activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {

	}

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomView(screenBrowseActivity);
	}

}

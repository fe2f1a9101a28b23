/*
 * Returns a new CustomView, built on the given screen browser activity, for this screen.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

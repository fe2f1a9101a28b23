/*
 * Returns a new Magnetic_T2_01_02_b, built on the given screen browser activity, for this screen.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new Magnetic_T2_01_02_b(activity);
	}

}

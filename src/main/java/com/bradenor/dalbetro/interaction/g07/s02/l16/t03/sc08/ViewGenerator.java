/*
 * Builds a new CustomView for the activity, passing it the activity's support fragment manager as
 * well.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t03.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public static View mv;

	public View getView(ScreenBrowseActivity sActivity) {
		return new CustomView(sActivity, sActivity.getSupportFragmentManager());
	}
}

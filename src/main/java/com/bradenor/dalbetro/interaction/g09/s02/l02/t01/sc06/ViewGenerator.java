/*
 * Returns a new CustomView, the mixture screen, for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(final ScreenBrowseActivity activity) {
		return new CustomView(activity);

	}
}

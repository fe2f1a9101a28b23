/*
 * Returns a freshly constructed CustomView for the given activity on every call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(final ScreenBrowseActivity activity) {
		return new CustomView(activity);

	}
}

/*
 * Each call builds a new CustomView, and with it a new game, for the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t03.sc16;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

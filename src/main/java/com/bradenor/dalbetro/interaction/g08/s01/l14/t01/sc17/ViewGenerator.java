/*
 * Each getView call builds a new CustomView for the given activity; nothing is cached between
 * calls.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

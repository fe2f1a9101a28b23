/*
 * Creates the CustomView screen, passing the given activity as its context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

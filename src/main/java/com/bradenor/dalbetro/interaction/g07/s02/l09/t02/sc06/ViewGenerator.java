/*
 * Creates the screen's view: each getView call builds a new CustomView on the activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity ctx) {
		return new CustomView(ctx);
	}
}

/*
 * Supplies this screen's view by building a new CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity ctx) {
		return new CustomView(ctx);
	}
}

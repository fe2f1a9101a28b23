/*
 * Factory that creates a new sc07 CustomView for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public ViewGenerator() {

	}

	public View getView(ScreenBrowseActivity pActivity) {
		return new CustomView(pActivity);
	}

}

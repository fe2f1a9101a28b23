/*
 * Builds a new libgdx-backed CustomView for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity act) {

		return (new CustomView(act));
	}

	
}

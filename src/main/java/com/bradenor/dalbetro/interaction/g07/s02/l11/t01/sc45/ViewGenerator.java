/*
 * Builds a new CustomView for the given activity on each call and keeps no state.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc45;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(final ScreenBrowseActivity context) {
		return new CustomView(context);
	}
}

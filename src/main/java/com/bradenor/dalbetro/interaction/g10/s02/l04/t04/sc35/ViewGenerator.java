/*
 * Returns a new CustomView from this package as the screen for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t04.sc35;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator { 
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

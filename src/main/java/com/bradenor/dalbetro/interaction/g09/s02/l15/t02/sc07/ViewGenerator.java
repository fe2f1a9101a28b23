/*
 * Supplies this screen's view: each getView call builds a new CustomView for the browsing activity
 * and returns it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

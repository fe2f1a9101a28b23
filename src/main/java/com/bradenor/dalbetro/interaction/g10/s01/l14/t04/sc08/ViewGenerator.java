/*
 * Supplies this screen's view: each getView call builds a new CustomView for the browsing activity
 * and returns it.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

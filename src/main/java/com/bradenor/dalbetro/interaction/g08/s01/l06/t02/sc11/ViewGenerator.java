/*
 * Supplies this screen's view: each getView call constructs a fresh CustomView from the passed
 * activity.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

/*
 * Builds a new CustomViewScreen5 on every getView call, passing the given ScreenBrowseActivity to
 * its constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewScreen5(activity);
	}

}

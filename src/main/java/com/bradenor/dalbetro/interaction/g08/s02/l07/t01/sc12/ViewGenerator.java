/*
 * Builds a new CustomViewScreen4 on every getView call, passing the given ScreenBrowseActivity to
 * its constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewScreen4(activity);
	}

}

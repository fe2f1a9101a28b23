/*
 * Each call makes a new CustomView13change from this package, with the activity as its only
 * argument.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView13change(activity);
	}

}

/*
 * Supplies the screen's root view as a new CustomView built for the activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

/*
 * Builds the view for this screen: a new CustomView_t3_01 made from the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t03.sc30;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView_t3_01(activity);
	}

}

/*
 * Returns a new CustomView for the activity as this screen's view, passing it the fixed value 107.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity, 107);
	}

}

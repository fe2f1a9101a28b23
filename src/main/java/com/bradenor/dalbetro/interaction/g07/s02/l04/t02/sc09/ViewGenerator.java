/*
 * Returns a new CustomView_t2_06 built on the given activity as this screen's view.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView_t2_06(activity);
	}

}

/*
 * Returns a new CustomView built on the given activity as this screen's view.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

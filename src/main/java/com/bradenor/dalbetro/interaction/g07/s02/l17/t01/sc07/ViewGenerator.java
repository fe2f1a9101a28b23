/*
 * Creates a fresh CustomView bound to the given ScreenBrowseActivity on each getView call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l17.t01.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public static View mv;

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

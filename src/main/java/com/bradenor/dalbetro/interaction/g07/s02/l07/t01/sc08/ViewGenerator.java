/*
 * Returns a new CustomViewT1_05 built from the given activity each time getView is called.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomViewT1_05(screenBrowseActivity);
	}

}

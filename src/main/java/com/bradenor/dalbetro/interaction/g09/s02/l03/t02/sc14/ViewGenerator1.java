/*
 * Creates a new CustomViewT5_2_blevel2, the name and symbol matching view, for the given activity
 * on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator1 {
	@SuppressWarnings("static-access")
	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomViewT5_2_blevel2(screenBrowseActivity);
	}

}

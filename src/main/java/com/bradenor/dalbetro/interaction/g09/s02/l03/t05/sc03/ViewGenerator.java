/*
 * Supplies this screen's view: getView builds a new CustomViewT3_3b for the given activity on
 * every call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	
	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewT3_3b(activity);
	}

}

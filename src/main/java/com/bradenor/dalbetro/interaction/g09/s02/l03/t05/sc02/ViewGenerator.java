/*
 * Supplies this screen's entry view by building a CustomViewT3_3a for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewT3_3a(activity);
	}
}

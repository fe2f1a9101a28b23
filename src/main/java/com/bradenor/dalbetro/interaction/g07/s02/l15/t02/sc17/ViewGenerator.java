/*
 * Factory that builds the camera-capture screen CustomView_t3_06a for the browsing activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		 return new CustomView_t3_06a(context);
	}
}

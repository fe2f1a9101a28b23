/*
 * Factory for this screen: each call to getView creates a new CustomView that embeds the libGDX
 * scene.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

/*
 * Factory that wraps the activity in the libGDX-hosting CustomView for this screen.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity parentActivity) {
		return new CustomView(parentActivity);
	}
}

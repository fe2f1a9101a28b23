/*
 * Creates the screen for a parent activity by wrapping it in a new CustomView each call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t01.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity mParentActivity) {
		return (new CustomView(mParentActivity));
	}
}

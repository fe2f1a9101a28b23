/*
 * Builds the quiz CustomView, passing the activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

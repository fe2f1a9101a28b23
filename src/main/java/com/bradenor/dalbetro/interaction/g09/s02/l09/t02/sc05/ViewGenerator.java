/*
 * Creates a new sc05 CustomView, which embeds the FirstLawOfMotion scene, for the given activity
 * on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity screenBrowseActivity) {
			return new CustomView(screenBrowseActivity);
	}
}

/*
 * Builds this section's screen by constructing a CustomViewt1_04_a with the browsing activity as
 * its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {

	}

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomViewt1_04_a(screenBrowseActivity);
	}

}

/*
 * Creates the sc08 CustomView for the screen-browsing activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomView(screenBrowseActivity);
	}

}

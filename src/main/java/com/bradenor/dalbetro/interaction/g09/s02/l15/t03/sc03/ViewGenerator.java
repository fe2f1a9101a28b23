/*
 * Supplies the activity with a new CustomView, so each call builds the screen and starts its
 * narration.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {


	public View getView(ScreenBrowseActivity main) {
		return new CustomView(main);
	}
}

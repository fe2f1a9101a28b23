/*
 * Creates a fresh CustomView_main, the tile-picking screen, for the given activity on every
 * getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screenBrowseActivity){
		return new CustomView_main(screenBrowseActivity);
	}
}

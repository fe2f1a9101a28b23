/*
 * Supplies this screen: each getView call builds a new CustomView with the activity as context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity sba) {
		return new CustomView(sba);
	}
}

/*
 * Creates the sound screen, with the browsing activity as the view's context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity sba) {
		return new CustomViewSound9 (sba);
	}
}

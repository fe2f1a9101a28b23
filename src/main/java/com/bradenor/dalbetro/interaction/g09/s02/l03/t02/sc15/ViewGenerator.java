/*
 * Returns a new CustomViewT5_2_c, built on the given activity, as this screen's view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(final ScreenBrowseActivity context) {
		return new CustomViewT5_2_c(context);
	}
}

/*
 * Returns a new CustomView built from the given browse activity for this screen.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomView(context);
	}
}

/*
 * Creates this package's CustomView for the given activity, a new screen instance on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(final ScreenBrowseActivity context) {
		return new CustomView(context);
	}
}

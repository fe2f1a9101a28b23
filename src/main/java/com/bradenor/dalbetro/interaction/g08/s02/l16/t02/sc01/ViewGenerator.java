/*
 * Returns a new MainView built on the given browse activity each time a view is asked for.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity s) {
		return new MainView(s);
	}
}

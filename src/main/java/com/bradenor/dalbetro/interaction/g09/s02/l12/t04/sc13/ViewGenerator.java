/*
 * Creates a new CustomView on the given activity each time getView is called.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t04.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return (new CustomView(activity));
	}
}

/*
 * Creates a new CustomView for this screen from the given activity on every call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc20;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity){
		return new CustomView(activity);
	}
}

/*
 * Returns a new CustomView from this package, built around the given activity, on every call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l02.t01.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomView(activity);
	}
}

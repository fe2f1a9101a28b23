/*
 * Creates a fresh CustomView for the given activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity activity)
	{
		// return the view to draw
		return new CustomView(activity);
	}
}

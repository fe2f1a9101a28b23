/*
 * Returns a new CustomView built for the given browse activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity screenBrowseActivity)
	{
		return new CustomView(screenBrowseActivity);
	}
}

/*
 * Builds the solution-comparison CustomView for the activity that asks for it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity screenBrowseActivity) 
	{
		return new CustomView(screenBrowseActivity);
	}
}

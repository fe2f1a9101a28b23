/*
 * Gives the activity a new CustomView, and with it a new libGDX game, on each getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{

	public ViewGenerator()
	{
		
	}
	
	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomView(activity);
	}
}

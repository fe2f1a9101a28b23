/*
 * Factory that hands the screen browser a fresh instance of this package's screen view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity context)
	{
		return new CustomView(context);
		
	}
}

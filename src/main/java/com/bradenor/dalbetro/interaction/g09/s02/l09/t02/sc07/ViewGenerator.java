/*
 * Factory that gives the browsing activity a new libGDX-hosting view for this screen.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity context) 
	{
		return new CustomView(context);
	}
}

/*
 * Entry point for this screen package: getView builds a new CustomView that hosts the libGDX
 * interaction.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc19;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity appContext)
	{
		return new CustomView(appContext);
	}
}

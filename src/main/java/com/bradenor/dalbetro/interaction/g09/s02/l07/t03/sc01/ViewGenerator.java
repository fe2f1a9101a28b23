/*
 * Entry point for this screen package: getView builds a new CustomViewt3_03_a.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity appContext)
	{
		return new CustomViewt3_03_a(appContext);
	}
}

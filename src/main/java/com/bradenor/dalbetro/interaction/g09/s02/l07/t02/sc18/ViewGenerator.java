/*
 * Entry point for this screen package: getView always builds a new CustomViewt3_02_02_01_02.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity appContext)
	{
		return new CustomViewt3_02_02_01_02(appContext);
	}
}

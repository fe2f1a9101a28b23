/*
 * Creates the xylem screen's CustomView for the browsing activity that hosts it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity mainActivity)
	{
		return new CustomView(mainActivity);
	}
}

/*
 * Supplies this screen's view by building a CustomViewt1_2 with the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity screenBrowseActivity)
	{
		return new CustomViewt1_2(screenBrowseActivity);
	}
}

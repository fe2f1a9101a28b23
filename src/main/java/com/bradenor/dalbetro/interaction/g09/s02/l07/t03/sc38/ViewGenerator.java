/*
 * Returns a new CustomViewt3_03_04_01_01_03 on each call, passing the activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc38;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity act)
	{
		return new CustomViewt3_03_04_01_01_03(act);
	}
}

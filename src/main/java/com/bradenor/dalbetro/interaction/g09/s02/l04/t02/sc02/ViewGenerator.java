/*
 * Supplies the screen's view by building a new CustomViewT2_01 for the given browse activity on
 * each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity screenBrowseActivity)
	{
		return new CustomViewT2_01(screenBrowseActivity);
	}
}

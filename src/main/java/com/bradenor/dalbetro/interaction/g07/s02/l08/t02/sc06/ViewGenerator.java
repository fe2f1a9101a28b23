/*
 * Factory that builds a CustomView_t2_04a for the given activity and returns it as a plain Android
 * View.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public ViewGenerator()
	{

	}

	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomView_t2_04a(activity);
	}
}

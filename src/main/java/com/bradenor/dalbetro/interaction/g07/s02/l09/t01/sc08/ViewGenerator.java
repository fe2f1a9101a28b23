/*
 * Factory that builds a CustomView for the given activity and returns it as an Android View.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public ViewGenerator()
	{

	}

	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomView(activity);
	}
}

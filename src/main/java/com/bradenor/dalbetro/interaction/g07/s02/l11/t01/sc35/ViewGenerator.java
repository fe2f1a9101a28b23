/*
 * Factory returning this package's CustomView, built around the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc35;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomView(activity);
	}
}

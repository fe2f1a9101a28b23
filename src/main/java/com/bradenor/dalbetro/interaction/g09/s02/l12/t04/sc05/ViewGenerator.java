/*
 * Supplies the screen: getView returns a new CustomViewhuman that uses the given activity as its
 * context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t04.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(final ScreenBrowseActivity act)
	{
		return new CustomViewhuman(act);
	}

}

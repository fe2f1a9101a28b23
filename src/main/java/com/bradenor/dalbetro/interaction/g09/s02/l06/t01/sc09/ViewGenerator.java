/*
 * Creates the phloem CustomView for the requesting ScreenBrowseActivity and returns it as a plain
 * View.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{

	public View getView(ScreenBrowseActivity activity)
	{
        
		return new CustomView(activity);
	}

}

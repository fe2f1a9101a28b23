/*
 * Creates this screen's matching-exercise view, passing the browsing activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity screenBrowseActivity) 
	{
		return new CustomViewT3_2a(screenBrowseActivity);
		
	}
}

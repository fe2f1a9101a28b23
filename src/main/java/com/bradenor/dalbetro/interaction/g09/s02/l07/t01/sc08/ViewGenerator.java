/*
 * Builds this section's screen by constructing a CustomViewt2_01_01 with the browsing activity as
 * its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() 
	{
	}

	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		
		return new CustomViewt2_01_01(screenBrowseActivity);
	}
}

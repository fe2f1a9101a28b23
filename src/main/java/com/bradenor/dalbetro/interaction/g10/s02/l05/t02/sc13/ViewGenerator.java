/*
 * Builds the screen's view by creating a CustomViewT2_01 with the given activity as its context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomViewT2_01(activity);
	
	}

}

/*
 * Creates this package's CustomView for the given browse activity and returns it as a plain View.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t01.sc35;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activity)
	{	
		return new CustomView(activity);
	}
}

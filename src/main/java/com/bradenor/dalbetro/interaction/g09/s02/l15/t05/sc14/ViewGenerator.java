/*
 * Factory that hands the browsing activity this lesson screen, passing the activity as its
 * Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{
	public View getView(ScreenBrowseActivity screenBrowseActivity){
		return new CustomView_l15_t02_sc02(screenBrowseActivity);
	}
}

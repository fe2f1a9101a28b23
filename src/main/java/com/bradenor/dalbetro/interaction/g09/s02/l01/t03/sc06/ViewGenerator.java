/*
 * Builds the Customview9 screen, with the given activity serving as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t03.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activity){
		View view = null;
		
		view = new Customview9(activity);
		return view;
	}
}

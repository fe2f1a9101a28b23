/*
 * Factory that returns a new CustomViewt3_03_04_01_01_b built for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc29;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator  {
	public View getView(ScreenBrowseActivity context){
		return new CustomViewt3_03_04_01_01_b(context);
	    }	
}

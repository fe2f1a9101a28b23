/*
 * Builds a fresh CustomView for the given activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator  {
	
	public View getView(ScreenBrowseActivity scb){
		return new CustomView(scb);
		
	}

	
	

}

/*
 * Creates this screen's view as a new CustomView bound to the given browsing activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	
	public View getView(ScreenBrowseActivity sba){
		return new CustomView(sba);
	}
	

}

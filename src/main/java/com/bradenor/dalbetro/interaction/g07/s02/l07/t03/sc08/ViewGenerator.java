package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

/**
 * Class with method - getView() to import the CustomView for the interaction
 * 
 */
public class ViewGenerator {
	/**
	 * Builds a new CustomView bound to the given activity on every call.
	 */
	public View getView(ScreenBrowseActivity context) {
		return new CustomView(context);
		
	}

}

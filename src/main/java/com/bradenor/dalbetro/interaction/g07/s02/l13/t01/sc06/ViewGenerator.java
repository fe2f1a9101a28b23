/*
 * Hands the screen activity a new CustomView, which starts this puzzle.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity screenBrowseActivity) {		
		return new CustomView(screenBrowseActivity);
	}	
}

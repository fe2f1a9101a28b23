/*
 * Supplies this screen's view: a new CustomView created with the browse activity as context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l16.t01.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity context){
		return new CustomView(context);
	}

}

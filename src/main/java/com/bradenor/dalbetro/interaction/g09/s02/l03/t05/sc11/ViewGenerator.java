/*
 * Creates this screen as a CustomViewT3_1_1_a bound to the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity context) {
		
		return new CustomViewT3_1_1_a(context);
	}

}

/*
 * Returns a new CustomViewT2_02_a5 built with the given activity as its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context){
		
		return new CustomViewT2_02_a5(context);
	}
}

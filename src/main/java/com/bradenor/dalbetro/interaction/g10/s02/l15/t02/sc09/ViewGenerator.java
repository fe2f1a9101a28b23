/*
 * Supplies the screen's first view, a new CustomView_t1_2_1a built with the browse activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity context){
		return new CustomView_t1_2_1a(context);
	}

}

/*
 * Returns a new CustomView_l11_t01a built on the given activity each time getView is called.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t01.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context){
		return new CustomView_l11_t01a(context);
	}
	
}

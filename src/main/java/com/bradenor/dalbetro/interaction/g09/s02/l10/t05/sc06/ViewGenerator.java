/*
 * Returns a new CustomView_l10_t03_01 built on the given activity each time getView is called.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t05.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context){
		return new CustomView_l10_t03_01(context);
	}
	
}

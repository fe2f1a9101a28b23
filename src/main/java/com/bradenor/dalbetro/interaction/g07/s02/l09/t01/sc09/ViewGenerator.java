/*
 * Creates this screen's CustomView for the activity that browses screens.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context){
		return new CustomView(context);
	}
}

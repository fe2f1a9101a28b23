/*
 * Builds a fresh CustomView for the given activity on each getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context){
		return new CustomView(context);
	}
}

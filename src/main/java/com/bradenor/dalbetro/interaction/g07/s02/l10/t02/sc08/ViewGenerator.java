/*
 * Creates a new CustomView for the given activity on each call and returns it as the screen's
 * view.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(final ScreenBrowseActivity ctx){
		View screenView = null;
		screenView = new CustomView(ctx);
	
		return screenView;
	}
}

/*
 * Builds the scene view for this screen from the given activity, a new instance per call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t04.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity){
		return new CustomView_l10_t02_01(activity);
	}
	
}

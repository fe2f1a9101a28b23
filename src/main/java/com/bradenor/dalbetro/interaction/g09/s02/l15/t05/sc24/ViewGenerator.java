/*
 * Factory that builds the fish drag-and-drop sorting screen for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc24;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public ViewGenerator() {
		
	}
	
	public View getView(ScreenBrowseActivity mContext) {
		return new CustomView_l15_t02_sc03_01(mContext);
	}
}

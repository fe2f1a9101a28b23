/*
 * Creates the drag-and-reflect custom view for this screen from the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t01.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity act){
		return new CustomView_t1_02a(act);
	}
}

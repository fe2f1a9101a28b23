/*
 * Creates this screen's drag-and-drop view for the hosting activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context) {
		return new CustomView_t2_03a(context);
	}
}

/*
 * Returns a new instance of the three-tab screen view for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView_l15_t02_sc01_02(activity);
	}
}

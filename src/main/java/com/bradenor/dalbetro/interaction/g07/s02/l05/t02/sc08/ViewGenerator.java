/*
 * Gives the screen browser this screen's view, a CustomView_t2_05 built from the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView_t2_05(activity);
	}
}

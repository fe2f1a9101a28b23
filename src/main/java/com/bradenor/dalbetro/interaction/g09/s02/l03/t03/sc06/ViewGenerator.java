/*
 * Builds this screen's view for the browsing activity as a new CustomView_t2_1b.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView_t2_1b(activity);
	}
}

/*
 * Supplies this screen's view: each getView call builds a new CustomView_l09_t02_02_02_c around
 * the browsing activity and returns it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView_l09_t02_02_02_c(activity);
	}

}

/*
 * Supplies this screen's view: each getView call builds a new CustomViewt2_01 around the browsing
 * activity and returns it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewt2_01(activity);
	}

}

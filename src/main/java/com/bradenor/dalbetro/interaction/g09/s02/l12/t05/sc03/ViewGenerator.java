/*
 * Supplies this screen's view: each getView call builds a new CustomViewST4_2 around the browsing
 * activity and returns it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t05.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewST4_2(activity);
	}

}

/*
 * Supplies this screen's view as a new CustomViewSleave, created for the given activity with the
 * key "module14:5".
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t02.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		View view = null;
		view = new CustomViewSleave(activity, "module14:5");

		return view;
	}
}

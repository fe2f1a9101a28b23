/*
 * Returns a new CustomViewSleave built from the activity and the fixed key "module01:2".
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t01.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity, "module01:2");
	}
}

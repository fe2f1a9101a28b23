/*
 * Returns a new CustomViewSleave built from the given browse activity and the fixed string key
 * "module01:3" on every call.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l03.t01.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activityObj) {
		return new CustomViewSleave(activityObj,
				"module01:3");

	}

}

/*
 * Returns this screen's view: a fresh CustomViewSleave on each call, built from the activity and
 * the fixed string "module01:24".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t03.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity aActivity) {
		return new CustomViewSleave(aActivity, "module01:24");

	}
}

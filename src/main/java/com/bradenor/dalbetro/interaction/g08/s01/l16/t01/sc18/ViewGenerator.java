/*
 * Returns a new CustomViewSleave for the given activity, passing the fixed string "module01:17",
 * on each call.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l16.t01.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity,"module01:17");
	}

}

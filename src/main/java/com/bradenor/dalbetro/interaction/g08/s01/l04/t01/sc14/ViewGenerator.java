/*
 * Returns a new CustomViewSleave built from the activity and the key "module01:7"; no other setup
 * happens here.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity mActivity) {
		return new CustomViewSleave(mActivity, "module01:7");
	}

}

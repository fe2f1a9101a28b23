/*
 * Returns a new CustomViewSleave for the given activity, passing it the fixed string
 * "module01:31".
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t05.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mContext) {
        return new CustomViewSleave(mContext, "module01:31");
	}

}

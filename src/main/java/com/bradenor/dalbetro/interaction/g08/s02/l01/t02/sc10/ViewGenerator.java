/*
 * Returns the shared CustomViewSleave for this screen, created with the key "module01:5" that
 * identifies its content.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity, "module01:5");
	}

}

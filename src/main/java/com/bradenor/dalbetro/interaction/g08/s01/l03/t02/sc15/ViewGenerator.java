/*
 * Builds the view for this screen by passing the activity and the key "module01:17" to a new
 * CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity,"module01:17");
	}
}

/*
 * Builds this screen's view by returning a new CustomViewSleave made from the browsing activity
 * and the fixed key "module01:4".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t01.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public ViewGenerator() {
	}

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity, "module01:4");
	}
}

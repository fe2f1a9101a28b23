/*
 * Builds this screen's view by passing the browse activity and the fixed key "module01:33" to a
 * new CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new CustomViewSleave(screenBrowseActivity, "module01:33");

	}
}

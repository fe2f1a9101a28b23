/*
 * Builds this screen's view as a fresh CustomViewSleave, passing the browse activity and a
 * constant key string.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity screenBrowseActivity) {
		return new CustomViewSleave(screenBrowseActivity, "module01:36");
	}

}

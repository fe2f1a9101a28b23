/*
 * Builds this screen's view by passing the browsing activity and a fixed key string to a new
 * CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t01.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity screen) {
		return new CustomViewSleave(screen, "module01:17");
	}
}

/*
 * Builds this screen's view: a CustomViewSleave bound to the given activity and the key string
 * "module01:12".
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t05.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mainActivity) {
		return new CustomViewSleave(mainActivity,
				"module01:12");
	}
}

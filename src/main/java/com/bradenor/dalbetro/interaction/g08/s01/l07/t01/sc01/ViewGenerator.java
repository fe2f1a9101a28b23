/*
 * Builds this screen's view by passing the browse activity and the key "module01:1" to
 * CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t01.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity sbact) {
		return new CustomViewSleave(sbact, "module01:1");

	}
}

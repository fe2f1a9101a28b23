/*
 * Builds this screen's view on demand: each getView call returns a new CustomViewSleave for the
 * given activity, keyed by the string "module01:10".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public ViewGenerator() {
		
	}
	
	public View getView(ScreenBrowseActivity _act) {
		return new CustomViewSleave(_act, "module01:10");
	}
}

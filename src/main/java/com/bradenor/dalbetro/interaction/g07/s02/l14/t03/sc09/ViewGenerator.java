/*
 * Supplies the screen's view as a new CustomViewSleave tied to the activity and the key
 * "module01:27".
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t03.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity act) {
		return new CustomViewSleave(act, "module01:27");
	}
}

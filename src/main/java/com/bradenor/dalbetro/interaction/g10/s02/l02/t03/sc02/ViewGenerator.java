/*
 * Supplies the screen's view: each getView call builds a new CustomViewSleave for the activity
 * with the fixed string argument "module03:4".
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t03.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public ViewGenerator() {
	}
	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity,"module03:4");
	}
}

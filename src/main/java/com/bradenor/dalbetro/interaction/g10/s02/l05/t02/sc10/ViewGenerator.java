/*
 * Creates the shared CustomViewSleave screen for this slot from the activity and the fixed key
 * "module06:1".
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context) {
		return new CustomViewSleave(context, "module06:1");
	}
}

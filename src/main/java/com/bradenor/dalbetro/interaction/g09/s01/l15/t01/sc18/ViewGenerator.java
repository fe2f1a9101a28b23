/*
 * getView builds a separate CustomViewSleave for the supplied activity using this screen's
 * constant key string.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l15.t01.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context) {
		return new CustomViewSleave(context, "module01:17");
	}
}

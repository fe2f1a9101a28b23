/*
 * Builds this screen's content as a CustomViewSleave made from the browse activity and a fixed key
 * string.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity, "module01:14");
	}
}

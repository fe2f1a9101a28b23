/*
 * Builds this screen's view as a CustomViewSleave for the given activity, passing the key
 * "module01:3".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity view) {

		return new CustomViewSleave(view, "module01:3");
	}
}

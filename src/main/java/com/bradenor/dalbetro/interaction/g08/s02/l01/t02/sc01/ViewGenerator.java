/*
 * Returns a CustomViewSleave for the given activity, built with the single key string
 * "module01:3".
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity reference) {
		return new CustomViewSleave(reference, "module01:3");
	}
}

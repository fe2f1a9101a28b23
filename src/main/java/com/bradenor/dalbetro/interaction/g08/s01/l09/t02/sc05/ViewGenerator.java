package com.bradenor.dalbetro.interaction.g08.s01.l09.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

/**
 * Each call builds a new CustomViewSleave for this screen's key.
 */
public class ViewGenerator {
	public ViewGenerator() {

	}
	/**
	 * Returns a new view for key "module01:18". Nothing is cached between calls.
	 */
	public View getView(ScreenBrowseActivity ctx) {
		return new CustomViewSleave(ctx, "module01:18");
	}
}

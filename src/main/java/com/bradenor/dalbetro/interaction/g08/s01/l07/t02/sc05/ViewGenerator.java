/*
 * Supplies the view for one browse screen as a CustomViewSleave bound to the fixed key
 * "module01:15".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public ViewGenerator() {
	}

	/**
	 * Every call constructs a fresh view for the passed activity rather than reusing an earlier
	 * instance.
	 */
	public View getView(ScreenBrowseActivity context) {
		return new CustomViewSleave(context, "module01:15");
	}

}

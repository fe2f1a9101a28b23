/*
 * Supplies the view for one browse screen as a CustomViewSleave bound to the fixed key
 * "module01:14".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t02.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public ViewGenerator() {
	}

	/**
	 * Each call builds a new view on the given activity; nothing is cached between calls.
	 */
	public View getView(ScreenBrowseActivity context) {
		return new CustomViewSleave(context, "module01:14");
	}

}

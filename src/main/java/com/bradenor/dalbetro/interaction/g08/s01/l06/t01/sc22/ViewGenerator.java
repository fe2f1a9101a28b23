/*
 * Builds this screen's view by passing the browse activity and the fixed key "module01:20" to a
 * new CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t01.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomViewSleave(context, "module01:20");
	}

}

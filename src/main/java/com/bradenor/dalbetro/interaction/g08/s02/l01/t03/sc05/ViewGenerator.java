/*
 * Builds this screen's view as a CustomViewSleave bound to the browsing activity and the fixed key
 * "module01:8".
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {

		return new CustomViewSleave(
				activity,"module01:8");
	}

}

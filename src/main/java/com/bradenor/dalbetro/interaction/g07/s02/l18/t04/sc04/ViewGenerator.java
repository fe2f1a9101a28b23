/*
 * Supplies this screen's view: a CustomViewSleave built from the browsing activity and the fixed
 * string "module01:26".
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t04.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewSleave(activity, "module01:26");
	}

}

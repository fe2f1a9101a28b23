/*
 * Returns this screen's view: a new CustomViewSleave built from the given activity and the fixed
 * string "module01:19".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc23;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity aActivity) {
		return new CustomViewSleave(aActivity, "module01:19");
	}
}

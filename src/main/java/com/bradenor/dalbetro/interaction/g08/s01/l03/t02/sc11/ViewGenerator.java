/*
 * Supplies the screen's view by returning a new CustomViewSleave built from the activity and
 * "module01:16".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mCtx) {
		return new CustomViewSleave(mCtx,"module01:16");
	}

}

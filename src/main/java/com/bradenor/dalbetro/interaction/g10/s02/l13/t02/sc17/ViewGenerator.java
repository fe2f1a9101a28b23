/*
 * Builds this screen's view by constructing CustomView_T2_02_01_c with the activity as its
 * context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{
	public View getView(ScreenBrowseActivity sb) {
		return new CustomView_T2_02_01_c(sb);
	}
}

/*
 * Supplies this screen by returning a new CustomView_l02_t4_02 on the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context) {
		return new CustomView_l02_t4_02(context);

	}
}

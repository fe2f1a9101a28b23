/*
 * Factory that gives the screen activity a new instance of the interactive view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {

	}

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView_l15_t1_04_02(activity);
	}
}

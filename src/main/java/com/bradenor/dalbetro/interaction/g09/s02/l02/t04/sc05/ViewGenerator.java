/*
 * Supplies this screen's content as a new CustomviewT2_3_2, constructed with the calling activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomviewT2_3_2(activity);
	}

}

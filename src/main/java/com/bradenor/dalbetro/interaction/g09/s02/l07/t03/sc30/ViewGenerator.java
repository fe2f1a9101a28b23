/*
 * Supplies this screen's view, a CustomViewt3_03_04_a_02 built for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc30;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewt3_03_04_a_02(activity);
	}
}

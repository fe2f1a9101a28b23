/*
 * Creates a new CustomViewt3_03_04_01_01_aLevel2 screen; that screen's replay button uses it to
 * restart.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc43;

import android.view.View;

public class ViewGenerator1 {

	public View getView(
			com.bradenor.dalbetro.activity.ScreenBrowseActivity sbActivity) {

		return new CustomViewt3_03_04_01_01_aLevel2(sbActivity);
	}
}

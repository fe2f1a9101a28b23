/*
 * Creates a new CustomViewt3_03_04_01_01_aLevel3 screen, used by Level2's next button and Level3's
 * replay.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc43;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator2 {
	public View getView(
			ScreenBrowseActivity sbActivity) {

		return new CustomViewt3_03_04_01_01_aLevel3(sbActivity);
	}
}

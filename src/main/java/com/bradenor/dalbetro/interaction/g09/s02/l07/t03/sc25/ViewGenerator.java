/*
 * Factory that builds this picture-and-narration screen, passing the activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc25;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity parentActivity) {
		return new CustomViewt3_03_04_02(parentActivity);
	}
}

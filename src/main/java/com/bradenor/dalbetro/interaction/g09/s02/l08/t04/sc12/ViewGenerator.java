/*
 * Builds the screen's view: getView wraps the given activity in a new CustomviewMotionT2 on each
 * call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t04.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomviewMotionT2(activity);
	}
}

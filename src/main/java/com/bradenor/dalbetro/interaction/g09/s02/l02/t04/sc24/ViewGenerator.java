/*
 * Supplies the screen's content as a new CustomView built for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc24;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}
}

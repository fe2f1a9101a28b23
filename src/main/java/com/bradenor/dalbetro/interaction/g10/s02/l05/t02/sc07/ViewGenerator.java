/*
 * Supplies the screen browser with a new element-grid view built on the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomViewT2_02e(context);
	}
}

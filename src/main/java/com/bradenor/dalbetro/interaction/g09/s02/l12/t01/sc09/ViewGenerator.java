/*
 * Supplies the screen browser with a new CustomViewST1_2 for this screen on each getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {

	}

	public View getView(ScreenBrowseActivity context) {
		return new CustomViewST1_2(context);
	}
}

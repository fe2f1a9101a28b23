/*
 * Creates this screen's view as a CustomViewT2_02_a2.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {

		return new CustomViewT2_02_a2(context);
	}

}

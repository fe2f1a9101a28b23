/*
 * Supplies this screen's view by creating a CustomViewT3_03_a for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc29;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomViewT3_03_a(context);
	}

}

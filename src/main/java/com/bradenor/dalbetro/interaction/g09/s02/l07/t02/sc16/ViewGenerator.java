/*
 * Supplies this screen: each getView call builds a new CustomViewt3_02_02_01 with the activity as
 * context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc16;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity sba) {
		return new CustomViewt3_02_02_01(sba);
	}

}

/*
 * Supplies this screen's view: each getView call builds a new CustomViewt1_02_alistviewfinal
 * around the browsing activity and returns it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewt1_02_alistviewfinal(activity);
	}

}

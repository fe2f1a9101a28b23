/*
 * Builds this screen's view for the given activity, creating a fresh CustomViewT3_07 on each call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc33;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context) {
		return new CustomViewT3_07(context);
	}

}

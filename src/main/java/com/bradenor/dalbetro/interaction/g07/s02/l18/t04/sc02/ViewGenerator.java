/*
 * Supplies this screen's view by handing the browsing activity to the CustomView class of this
 * package.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t04.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}

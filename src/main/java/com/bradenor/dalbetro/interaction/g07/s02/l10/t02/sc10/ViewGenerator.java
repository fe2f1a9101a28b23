/*
 * Builds this screen's view by constructing a CustomView from the browsing activity passed in.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity myDemoActivity) {
		return new CustomView(myDemoActivity);

	}
	

}

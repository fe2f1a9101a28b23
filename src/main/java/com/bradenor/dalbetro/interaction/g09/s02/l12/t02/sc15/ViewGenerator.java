/*
 * Supplies this screen's content: getView builds and returns a new CustomViewST4_3a2 from the
 * given activity on every call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public ViewGenerator() {
	}

	/**
	 * Returns a fresh view on every call, so callers that call it twice get two separate views.
	 */
	public View getView(ScreenBrowseActivity activityObject) {
		return new CustomViewST4_3a2(activityObject);

	}
}

/*
 * Builds this screen's view on request, returning a new CustomView made from the given activity on
 * each getView call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {

	}

	public View getView(ScreenBrowseActivity activity) {
	    return new CustomView(activity);
	}

}

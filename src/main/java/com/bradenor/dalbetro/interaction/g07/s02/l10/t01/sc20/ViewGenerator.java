/*
 * Builds this screen's view by constructing a CustomView from the given activity and returning it.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t01.sc20;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity act) {

		return (View) new CustomView(act);
	}

}

/*
 * Supplies the screen's view by building a CustomView from the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity sba) {
		return new CustomView(sba);
	}
}

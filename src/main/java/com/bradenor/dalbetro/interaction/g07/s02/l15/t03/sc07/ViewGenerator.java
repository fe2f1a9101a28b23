/*
 * Creates the drag-to-magnify CustomView for this screen, using the browsing activity as its
 * context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t03.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity act) {
		return new CustomView(act);
	}
}

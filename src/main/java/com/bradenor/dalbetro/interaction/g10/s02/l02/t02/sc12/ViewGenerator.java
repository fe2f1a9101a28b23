/*
 * Supplies the interaction view for its screen, returning a new CustomView built on the browsing
 * activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity ctx) {
		return new CustomView(ctx);
	}
}

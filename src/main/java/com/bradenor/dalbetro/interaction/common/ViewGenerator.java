/*
 * Builds the view for a slide as a CustomViewSleave keyed by name and index joined with a colon,
 * e.g. "intro:3".
 */
package com.bradenor.dalbetro.interaction.common;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {


	public View getView(ScreenBrowseActivity activity, String viewName,
			Integer slideIndex) {
		return new CustomViewSleave(activity, viewName + ":" + slideIndex);
	}

}

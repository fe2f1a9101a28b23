/*
 * Factory that creates this package's CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator() {
		super();

	}

	public View getView(ScreenBrowseActivity activity) {

		return new CustomView(activity);

	}

}

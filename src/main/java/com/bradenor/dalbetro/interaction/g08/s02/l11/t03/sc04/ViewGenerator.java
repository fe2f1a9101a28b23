/*
 * Builds the Android view hosting Screen4: it asks for 2 samples per pixel for multisample
 * anti-aliasing, sets MSConstants.isGdxScreen before the libGDX view is created, and calls the
 * activity's onPrepareGdxScreen after initializeForView returns.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc04;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator{

	public ViewGenerator() {
	}

	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		MSConstants.isGdxScreen = true;

		View view = activity.initializeForView(new Screen4(), config);
		activity.onPrepareGdxScreen();
		return view;
	}
}

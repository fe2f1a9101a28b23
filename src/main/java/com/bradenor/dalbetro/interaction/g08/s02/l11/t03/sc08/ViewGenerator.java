/*
 * Builds the Android view that hosts MainScreen. It turns on 2-sample antialiasing, sets
 * MSConstants.isGdxScreen, has the activity create the libGDX view, and then calls the activity's
 * prepare hook before returning the view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc08;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		MSConstants.isGdxScreen = true;
		View view = activity.initializeForView(new MainScreen(), config);
		activity.onPrepareGdxScreen();
		return view;
	}
}

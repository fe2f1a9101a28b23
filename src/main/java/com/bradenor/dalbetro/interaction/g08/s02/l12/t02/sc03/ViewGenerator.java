/*
 * Wraps FrictionScreen3 in an Android view through the activity's libGDX setup, with two-sample
 * antialiasing. It sets MSConstants.isGdxScreen before the view is created and calls
 * onPrepareGdxScreen afterwards.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc03;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;
		View gameView = activity.initializeForView(new FrictionScreen3(), cfg);
		activity.onPrepareGdxScreen();
		return gameView;
	}
}

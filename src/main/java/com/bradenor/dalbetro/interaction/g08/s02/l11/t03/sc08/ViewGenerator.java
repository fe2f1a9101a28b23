package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc08;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

import app.util2.MediaHelper;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Requests 2 samples per pixel for multisampled edges.
		config.numSamples = 2;
		MSConstants.isGdxScreen = true;
		// Builds the GL view that runs MainScreen with this configuration.
		View view = activity.initializeForView(new MainScreen(), config);
		int sessionCount = MediaHelper.sessionCount;
		activity.onPrepareGdxScreen();
		return view;
	}
}

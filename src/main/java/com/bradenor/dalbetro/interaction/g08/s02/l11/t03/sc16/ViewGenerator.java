package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc16;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		// The order is kept: the config and MSConstants.isGdxScreen are set before initializeForView, and
		// onPrepareGdxScreen runs after.
		MSConstants.isGdxScreen = true;
		View gameView =  activity.initializeForView(new Screen(), cfg);
		activity.onPrepareGdxScreen();
		return gameView;
	}
}

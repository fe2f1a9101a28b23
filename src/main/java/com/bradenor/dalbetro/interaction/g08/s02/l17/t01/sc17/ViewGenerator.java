/*
 * Hosts a libGDX SolarSystemPlanets application inside the activity: it sets
 * MSConstants.isGdxScreen first, builds the view from a default AndroidApplicationConfiguration,
 * calls onPrepareGdxScreen, then returns that view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc17;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		MSConstants.isGdxScreen = true;
		View gdxView = activity.initializeForView(new SolarSystemPlanets(), cfg);
		activity.onPrepareGdxScreen();
		return gdxView;
	}

}

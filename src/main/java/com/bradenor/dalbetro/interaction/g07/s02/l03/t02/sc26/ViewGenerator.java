/*
 * Sets MSConstants.isGdxScreen, hosts a new WoolAnimal libGDX game in the activity through
 * initializeForView with a default configuration, then calls onPrepareGdxScreen and returns the
 * game's view.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t02.sc26;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		MSConstants.isGdxScreen = true;
		View gdxView = activity.initializeForView(new WoolAnimal(), cfg);
		activity.onPrepareGdxScreen();
		return gdxView;
	}

}

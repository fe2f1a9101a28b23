/*
 * Wraps the sc12 Screen in an Android view: it asks for 2-sample antialiasing, sets the global
 * isGdxScreen flag, builds the view through the activity, then calls onPrepareGdxScreen.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc12;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		
		MSConstants.isGdxScreen = true;

		View view = screenBrowseActivity.initializeForView(new Screen(), cfg);
		screenBrowseActivity.onPrepareGdxScreen();
		return view;
	}

}

/*
 * Hosts a libGDX scene as this screen's Android view: getView flags a gdx screen, has the activity
 * build a view running a new Corrosion, then calls onPrepareGdxScreen.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t05.sc02;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// The shared static flag is set before the view is built and before the activity is
		// prepared for it.
		MSConstants.isGdxScreen = true;
		View gdxView = activity.initializeForView(new Corrosion(), cfg);
		activity.onPrepareGdxScreen();
		return gdxView;
	}

}

/*
 * Creates this screen's view by starting a libGDX application that runs GdxScreen inside the
 * activity, with the default Android configuration. The isGdxScreen flag is set before the
 * application starts, and onPrepareGdxScreen is called only after the view exists.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc08;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        MSConstants.isGdxScreen = true;
		View gdxView = activity.initializeForView(new GdxScreen(), cfg);
		activity.onPrepareGdxScreen();
		return gdxView;
	}

}

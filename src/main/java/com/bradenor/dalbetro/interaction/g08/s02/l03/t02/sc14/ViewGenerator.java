/*
 * Wraps a new Plastic listener in a libGDX Android view for the activity, sets the global
 * MSConstants.isGdxScreen flag, and calls onPrepareGdxScreen before returning the view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc14;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		View view = activity.initializeForView(new Plastic(),
				new AndroidApplicationConfiguration());
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		return view;
	}
}

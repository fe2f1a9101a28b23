/*
 * Builds the Android view for the libGDX screen Screen2, sets the shared isGdxScreen flag and
 * notifies the activity before returning the view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc02;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator{

	public View getView(ScreenBrowseActivity si) {
		View view = si.initializeForView(new Screen2(), new AndroidApplicationConfiguration());
		MSConstants.isGdxScreen=true;
		si.onPrepareGdxScreen();
		return view;
	}
}

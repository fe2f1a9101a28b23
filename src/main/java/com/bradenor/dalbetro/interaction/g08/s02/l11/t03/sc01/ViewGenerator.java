/*
 * Wraps Screen1 in an Android view through the activity's libGDX initializer, with 2-sample
 * multisampling. It also marks the current screen as a libGDX one in MSConstants and lets the
 * activity prepare for it before returning the view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc01;

import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

import app.util2.MediaHelper;

public class ViewGenerator {

	public ViewGenerator() {

	}

	public View getView(final ScreenBrowseActivity context) {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		// The flag is set before the view is created, so it is already true while the libGDX
		// screen starts.
		MSConstants.isGdxScreen = true;
		final ApplicationListener screen = new Screen1();
		View view = context.initializeForView(screen, cfg);
		switch (MediaHelper.resourceFlag) {
			case 1:
				break;
		}

		// Runs after initializeForView, once the libGDX view already exists.
		context.onPrepareGdxScreen();

		return view;

	}

}

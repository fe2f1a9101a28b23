/*
 * Embeds FrictionScreen2 as a libGDX view inside the browse activity, using 2 multisampling
 * samples, after setting MSConstants.isGdxScreen. onPrepareGdxScreen is called once the view
 * exists.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc02;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity currentContext) 
	{
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;
		View view = currentContext.initializeForView(new FrictionScreen2(), cfg);
		currentContext.onPrepareGdxScreen();
		return view;
	}

}

/*
 * Builds the libGDX view for this screen: it sets the MSConstants flag, hands a new Guitar and a
 * configuration with 2 multisample samples to the activity's initializeForView, calls
 * onPrepareGdxScreen, and returns the resulting View.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc05;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {
	
	public View getView (ScreenBrowseActivity context)
	{
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();configuration.numSamples = 2;
		MSConstants.isGdxScreen = true;
		View  gameView	= context.initializeForView(new Guitar(), configuration);
		    context.onPrepareGdxScreen();
		return gameView;
	}

}

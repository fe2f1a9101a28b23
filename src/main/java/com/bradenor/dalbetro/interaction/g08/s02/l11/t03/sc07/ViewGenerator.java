/*
 * Creates the libGDX view for this screen. It sets MSConstants.isGdxScreen and has the activity
 * initialise MainScreen with two-sample antialiasing. It then calls onPrepareGdxScreen before
 * returning the view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity activity)  
	{
		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();        
        cfg.numSamples = 2;
        
        MSConstants.isGdxScreen = true;
        View view = activity.initializeForView(new MainScreen(), cfg);
        
        activity.onPrepareGdxScreen();
        
        return view;
		
	}
}

/*
 * Embeds a libGDX scene in an Android layout. The layout is inflated and attached, a configuration
 * with the accelerometer and 2-sample antialiasing is built, and the activity turns a new
 * BurningCandle into a view. That view is placed in a LinearLayout from the layout. The global
 * isGdxScreen flag is raised before the scene is created, and onPrepareGdxScreen is called right
 * after its view is made.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends RelativeLayout {
	private AndroidApplicationConfiguration cfg = null;
	public BurningCandle app;
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	
	private RelativeLayout rootContainer;
	
	public CustomView(final ScreenBrowseActivity act){
        super(act.getApplicationContext());
        activity=act;
        mInflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
        
		addView(rootContainer);
		
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.numSamples=2;
		
		MSConstants.isGdxScreen = true;
		
        app = new BurningCandle();
        View gameView=act.initializeForView( app, cfg);
        act.onPrepareGdxScreen();

        // This lookup finds the container only because rootContainer was added to this view above.
        LinearLayout rvsla = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        rvsla.addView(gameView);
	}
	
	
}

/*
 * Embeds a libGDX game in an Android view: the constructor inflates a layout, builds the game
 * through the hosting activity with an accelerometer-enabled configuration, and adds the resulting
 * view to a LinearLayout in that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc10;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends RelativeLayout{

	public ScreenBrowseActivity activity;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public WaterPressure app;
	private MediaPlayer mp = null;
	private AndroidApplicationConfiguration cfg=null;
	
	public CustomView(ScreenBrowseActivity sba){
		
		super(sba.getApplicationContext());
		
		activity = sba;
		
		mInflater = (LayoutInflater) sba.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the inflated root's layout params are not applied.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		
		addView(rootContainer);
		
		cfg = new AndroidApplicationConfiguration(); 
				
		cfg.useAccelerometer = true;
		// Asks for two samples per pixel for multisample anti-aliasing.
		cfg.numSamples = 2;
		
		MSConstants.isGdxScreen = true;
		
		app = new WaterPressure();
		View gameView = sba.initializeForView(app,cfg);
		

		sba.onPrepareGdxScreen();
		
		// This search covers only this view's children, so it finds the container because the
		// inflated layout was already added.
		LinearLayout gamelevel = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		
		gamelevel.addView(gameView);
}
	
}

/*
 * Builds the Android view that hosts a libGDX scene: it inflates a layout into itself, configures
 * libGDX, creates a Screen4, and places the view returned by the activity into a LinearLayout
 * inside that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc04;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView{

private LayoutInflater mInflater;
public ScreenBrowseActivity activity ;
private AndroidApplicationConfiguration cfg = null;
public Screen4 app;

private RelativeLayout rootContainer;
		
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.rollingvssliding_activity, null);
		this.addView(rootContainer);
		
		cfg = new AndroidApplicationConfiguration();
		// Turns on accelerometer input and asks for 2 samples per pixel for multisample
		// anti-aliasing.
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;

		app = new Screen4();
		View gameView = activity.initializeForView(app, cfg);
		
		// This lookup only finds the layer because rootContainer was already added to this view;
		// running it before addView would leave placementLayer null.
		LinearLayout placementLayer = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		placementLayer.addView(gameView);
	}

	
	
	
}

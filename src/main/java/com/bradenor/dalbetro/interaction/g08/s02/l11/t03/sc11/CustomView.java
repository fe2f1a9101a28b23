/*
 * Builds a view that inflates a layout and places a libGDX view, created by the host activity
 * around a new WaterPressure instance, inside a LinearLayout of that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc11;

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

public class CustomView extends RelativeLayout {
	
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private AndroidApplicationConfiguration cfg = null;
	
	private MediaPlayer mp = null;

	/**
	 * Assigned inside the constructor's initializeForView call, so it refers to the instance that
	 * the embedded view runs.
	 */
	public WaterPressure app;
	public ScreenBrowseActivity activity;
	
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		
		
		mInflater = (LayoutInflater) activity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent, so it must be attached by addView before findViewById can
		// reach the LinearLayout through this view.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);

		addView(rootContainer);
		cfg = new AndroidApplicationConfiguration();

		// Turns the accelerometer on for the embedded app and asks for two multisample
		// anti-aliasing samples.
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		MSConstants.isGdxScreen=true;
		
		// embed the libGDX simulation view into the layout's container
        View gdxview = activity.initializeForView(app = new WaterPressure(),cfg);
       
        activity.onPrepareGdxScreen();
        
		((LinearLayout) findViewById(R.id.rollingvsslidingactivity))
		
		.addView(gdxview);
    }
	
}

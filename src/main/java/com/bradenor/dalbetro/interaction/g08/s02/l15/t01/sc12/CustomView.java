/*
 * Builds the Android view that hosts the earthquake-graph libGDX scene. It inflates a layout, asks
 * the hosting activity to create an EarthquakeGraph surface, and places that surface inside the
 * layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc12;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView {
	private LayoutInflater	mInflater;
	private RelativeLayout	rootContainer;
	public EarthquakeGraph	app;
	public ScreenBrowseActivity	activity; 

	public CustomView(ScreenBrowseActivity context) {
		super(context.getApplicationContext());

		this.activity = context;

		mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then attached through addView, so the findViewById call
		// further down can search its children.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);

		// create the surface
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		configuration.useAccelerometer = true;
		// Two multisample samples smooth the edges of drawn shapes and sprites.
		configuration.numSamples = 2;

		MSConstants.isGdxScreen = true;

		app = new EarthquakeGraph();
		// The activity only creates the GL view bound to app here; EarthquakeGraph.create() runs
		// later on the GL thread, so its sprites do not exist yet when this returns.
		View gameView = context.initializeForView(app, configuration);
		
		context.onPrepareGdxScreen();
		
		// This lookup succeeds only because rootContainer was already added to this view; moving
		// it above addView(rootContainer) would return null.
		LinearLayout linear = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		linear.addView(gameView);

	}
}

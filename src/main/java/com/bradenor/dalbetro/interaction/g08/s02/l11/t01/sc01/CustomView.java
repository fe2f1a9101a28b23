/*
 * Android layout that inflates its own view hierarchy and embeds the libGDX PhysicsGame view
 * inside it, using an accelerometer-enabled configuration with multisampling.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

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
	
	public ScreenBrowseActivity activity;
	public PhysicsGame app;
	private AndroidApplicationConfiguration cfg = null;

	private MediaPlayer mp = null;


	public CustomView(ScreenBrowseActivity activity) {
		// The application context is used, while the activity itself is kept for the libGDX setup
		// calls below.
		super(activity.getApplicationContext());

		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(activity.getApplicationContext().LAYOUT_INFLATER_SERVICE);
		
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity,null);
		// The inflated layout must be added before findViewById runs, or the game container lookup
		// returns null.
		this.addView(rootContainer);

		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		// Requests two samples per pixel for multisample anti-aliasing.
		cfg.numSamples =2;




		// This global flag is set before the game view is created.
		MSConstants.isGdxScreen = true;

		final LinearLayout gameBackground = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);

		app = new PhysicsGame();
		// initializeForView creates the rendering view for PhysicsGame, and it is added to the
		// layout's container only after onPrepareGdxScreen has run.
		final View gameView = activity.initializeForView(app, cfg);
		activity.onPrepareGdxScreen();
		gameBackground.addView(gameView);


	}



}

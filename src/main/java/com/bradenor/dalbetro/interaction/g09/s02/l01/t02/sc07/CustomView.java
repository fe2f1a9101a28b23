/*
 * Builds a screen that hosts a libGDX game inside an Android view hierarchy. The constructor
 * inflates the layout, sets up the application configuration, asks the activity to create the
 * game's view, and inserts that view into a LinearLayout from the inflated layout. The root layout
 * must be added before that lookup, or findViewById cannot find the LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t02.sc07;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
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
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public MyGdxGame app;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
		        Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample anti-aliasing of the game's rendering.
		cfg.numSamples = 2;
		cfg.useAccelerometer = true;

		// Sets a shared global flag before the game view is created, so code that reads
		// MSConstants knows a libGDX screen is showing.
		MSConstants.isGdxScreen = true;

		app = new MyGdxGame();
		// initializeForView binds the game to the activity and returns the View it renders into;
		// the config must be filled in before this call.
		View gameView = activity.initializeForView(app, cfg);
		activity.onPrepareGdxScreen();
		((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(gameView);
	}
}

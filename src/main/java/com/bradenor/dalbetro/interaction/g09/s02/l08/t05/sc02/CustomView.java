/*
 * Android view that hosts a libGDX Spinning scene. It inflates the libgdx_activity layout and
 * tells the activity a libGDX screen is coming. It then has the activity build the GL view and
 * places that view in the layout's rollingvsslidingactivity container. The Spinning instance stays
 * reachable through app.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t05.sc02;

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

	private LayoutInflater mInflater;

	private RelativeLayout rootContainer;

	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	public ScreenBrowseActivity activity;


	public CustomView(ScreenBrowseActivity act) {
		super(act.getApplicationContext());
		this.activity = act;

		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);

		this.addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample anti-aliasing on the GL surface.
		cfg.numSamples = 2;
		
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		// app is assigned inside the call's argument, so it already holds the Spinning instance,
		// built with the activity, by the time initializeForView runs.
		View glView = activity.initializeForView(app = new Spinning(activity), cfg); 
		
		((LinearLayout)this.findViewById(R.id.rollingvsslidingactivity)).addView(glView);


	}
	
	public Spinning app;
}

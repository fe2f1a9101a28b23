/*
 * Embeds the BallReflection scene in an Android view: the constructor inflates a layout,
 * configures libGDX with the accelerometer and 2 multisample samples, lets the owning activity
 * build the libGDX view for a new BallReflection and adds it to a container in that layout. The
 * scene instance stays reachable through app and the activity through activity, both public.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc02;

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

	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public ScreenBrowseActivity activity;

	public BallReflection app;

	public CustomView(ScreenBrowseActivity act) {
		super(act.getApplicationContext());
		this.activity = act;
		mInflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);

		this.addView(rootContainer);

		cfg = new AndroidApplicationConfiguration();

		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		metrics = this.getResources().getDisplayMetrics();

			// Set before the scene view is created, recording in the shared constants that a
			// libGDX screen is showing.
			MSConstants.isGdxScreen=true;

			app = new BallReflection();
			View gameView5 = activity.initializeForView(app, cfg);

			LinearLayout mainView = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
			mainView.addView(gameView5);

		
		
		
		
	}

}

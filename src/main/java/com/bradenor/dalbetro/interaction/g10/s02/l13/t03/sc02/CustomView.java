package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc02;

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

/**
 * Android view that hosts the ElectromagneticInduction libgdx app; the app and its GL view are
 * built once, in the constructor.
 */
public class CustomView extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public ElectromagneticInduction app;
	public ScreenBrowseActivity activity;

	public CustomView(final ScreenBrowseActivity act) {
		// must call super. note: getApplicationContext() instead of just
		// this/activity
		super(act.getApplicationContext());

		this.activity = act;

		mInflater = (LayoutInflater) act.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/*
		 * libgdx_activity.xml has the RelativeLayout as a root View, so we can
		 * inject View's just with addView()
		 */
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);

		// note: addView(), not setContentView()
		this.addView(rootContainer);

		// libgdx configuration
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		// 2 samples for anti-aliasing
		cfg.numSamples = 2;

		// Keep this before initializeForView so the activity is prepared before the libgdx view is
		// created.
		activity.onPrepareGdxScreen();

		// Set before the libgdx view exists; nothing in this class resets it.
		MSConstants.isGdxScreen = true;

		// the libgdx application shown in this view
		app = new ElectromagneticInduction();
		// cfg, including its two samples, takes effect through this call, so any setting must be
		// made before it.
		final View gameView = activity.initializeForView(app, cfg);

		// find the LinearLayout defined in the rootContainer
		LinearLayout fr = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);

		// add the libgdx view to that LinearLayout
		fr.addView(gameView);

	}
}

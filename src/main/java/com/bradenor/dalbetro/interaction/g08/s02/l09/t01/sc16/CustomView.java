/*
 * Builds a screen view that embeds a libGDX game inside an inflated layout. The constructor
 * inflates the layout into this view and sets the shared MSConstants.isGdxScreen flag. It then has
 * the host activity create the game view for a new ReproTopic1Game, calls
 * activity.onPrepareGdxScreen, and adds the game view to the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc16;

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

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public ScreenBrowseActivity activity;
	public ReproTopic1Game app;
	private MediaPlayer mp = null;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private DisplayMetrics metrics = null;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		int screenNo = ((((MediaHelper.sessionCount) - 1) * 1) + 1);

		Context context = activity.getApplicationContext();

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With no parent given, the root's XML layout params are not applied; addView below
		// attaches it with this view's defaults.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for antialiasing and turns on the accelerometer for the
		// game.
		cfg.numSamples = 2;
		cfg.useAccelerometer = true;
		MSConstants.isGdxScreen = true;
		View gameView = activity.initializeForView(app = new ReproTopic1Game(),
				cfg);
		activity.onPrepareGdxScreen();

		((LinearLayout) findViewById(R.id.rollingvsslidingactivity))
				.addView(gameView);
	}

}

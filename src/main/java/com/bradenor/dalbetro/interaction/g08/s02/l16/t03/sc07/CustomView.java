/*
 * Embeds a libGDX scene in an Android view. The constructor inflates a layout and adds it to this
 * view. It then has the activity turn a ManHorseInteration listener into a rendering view, and
 * places that view in a LinearLayout from the inflated layout. All of the setup happens in the
 * constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc07;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView {

	public ManHorseInteration app;

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	private DisplayMetrics metrics = null;
	private MediaPlayer mp = null;
	public ScreenBrowseActivity activity;

	private AndroidApplicationConfiguration cfg = null;

	public CustomView(ScreenBrowseActivity activity_) {
		super(activity_.getApplicationContext());

		activity = activity_;

		mInflater = (LayoutInflater) activity_.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);

		addView(rootContainer);

		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		// Requests two multisample anti-aliasing samples for the GL surface, which smooths sprite
		// edges.
		cfg.numSamples =2;

		metrics = getResources().getDisplayMetrics();

		Gdx.app.log("jdoe", "custom view");

		MSConstants.isGdxScreen = true;

		app = new ManHorseInteration();

		View gameView = activity.initializeForView(app, cfg);

		// This lookup only finds the container because rootContainer was already added to this
		// view; if addView ran after it, layout would be null.
		LinearLayout layout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		layout.addView(gameView);


	}

}

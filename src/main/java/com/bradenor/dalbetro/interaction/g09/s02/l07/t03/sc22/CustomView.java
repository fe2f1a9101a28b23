/*
 * Hosts the libGDX BodySegmentation scene inside an Android view. It inflates the container
 * layout, builds a config, lets the activity prepare for a libGDX screen, and sets the global
 * libGDX-screen flag. Only then does it create the libGDX view and add it to the LinearLayout in
 * that layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc22;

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

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public ScreenBrowseActivity activity;
	public BodySegmentation app;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The LinearLayout found later through findViewById exists only after this inflated tree
		// is added to this view.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);

		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Two samples requests multisample antialiasing for the libGDX surface.
		cfg.numSamples = 2;
		activity.onPrepareGdxScreen();

		MSConstants.isGdxScreen = true;
		// The assignment inside the call keeps the BodySegmentation instance in the public app
		// field, so other code can reach the running scene.
		View view = activity.initializeForView(app = new BodySegmentation(), cfg);
		((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(view);
	}
}

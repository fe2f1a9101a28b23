/*
 * Builds the Android view that hosts the libGDX electric-current scene. It inflates a layout and
 * has the activity turn a new ElecricCircuit app into a rendering view. It then places that view
 * inside the layout's linear container.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc06;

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

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests 2 samples per pixel, which gives multisample anti-aliasing on the rendered
		// edges.
		cfg.numSamples = 2;
		// The activity is prepared and the global gdx flag is set before the app is created and
		// attached.
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		app = new ElecricCircuit();
		View gameview = activity.initializeForView(app, cfg);
		// Lookup works only because rootContainer was already added to this view; without that
		// container the result is null and addView throws.
		LinearLayout mainContainer = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		mainContainer.addView(gameview);
	}

	public ElecricCircuit app;

	private RelativeLayout rootContainer;

	private LayoutInflater mInflater;

	public ScreenBrowseActivity activity;

	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

}

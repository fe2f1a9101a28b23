/*
 * Hosts a libGDX scene inside the screen. It inflates a layout, lets the activity prepare for a
 * Gdx screen, and builds the RefractiveIndex app's view. That view is then placed into the
 * layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc11;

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
	private DisplayMetrics metrics = null;
	private MediaPlayer mp = null;
	public ScreenBrowseActivity activity;
	private RelativeLayout rootContainer;
	public RefractiveIndex app;

	public CustomView(ScreenBrowseActivity _activity) {
		super(_activity.getApplicationContext());
		this.activity = _activity;
		mInflater = (LayoutInflater) _activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);

		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Two samples per pixel give the GL surface multisample anti-aliasing.
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();

		app = new RefractiveIndex();
		// The activity turns app into its rendering view, set up by cfg.
		View gameView = activity.initializeForView(app, cfg);

		// findViewById searches this view's children, so rootContainer must already have been
		// added above.
		LinearLayout ll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);

		ll.addView(gameView);
	}
}

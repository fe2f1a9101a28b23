/*
 * Hosts a libGDX scene, BodySegmentationT2a, inside the Android view hierarchy. The constructor
 * inflates a container layout and attaches it. It then prepares the activity and sets the global
 * isGdxScreen flag before asking the activity to create the GL view. That view is placed into a
 * LinearLayout from the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc12;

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

	public BodySegmentationT2a app;
	public ScreenBrowseActivity activity;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	public CustomView( ScreenBrowseActivity activity) {
		// Passes the application context, not the activity, to the superclass, the inflater and
		// the layout.
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// This requests 2 samples for multisample anti-aliasing on the GL surface.
		cfg.numSamples = 2;
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		// The returned view renders the app instance, which is stored in the public app field at
		// the same time.
		View result = activity.initializeForView(
				app = new BodySegmentationT2a(), cfg);
		// This lookup only succeeds because rootContainer was added to this view before this
		// point.
		LinearLayout gdxRoot = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		gdxRoot.addView(result);
	}
}

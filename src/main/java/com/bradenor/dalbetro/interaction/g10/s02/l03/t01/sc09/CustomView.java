/*
 * Embeds a libGDX rendering view inside an inflated Android layout. The constructor inflates the
 * container, sets up the libGDX configuration and calls the activity's onPrepareGdxScreen. It sets
 * MSConstants.isGdxScreen, then has the activity create a view that runs a new PhysicalProperties
 * listener. That view is added to the LinearLayout from the layout, so the layout has to be
 * inflated and attached before findViewById can return it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t01.sc09;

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
	public ScreenBrowseActivity activity;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	/**
	 * Keeps the listener that is passed to initializeForView, so other code can reach the running
	 * libGDX application.
	 */
	public PhysicalProperties app;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Asks for two multisample anti-aliasing samples for the GL surface.
		config.numSamples = 2;
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		// Runs after onPrepareGdxScreen and after the flag is set, and returns the Android view
		// that hosts rendering.
		View view = activity.initializeForView(
				app = new PhysicalProperties(), config);
		LinearLayout rollingvsslidingactivity = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		rollingvsslidingactivity.addView(view);

	}
}

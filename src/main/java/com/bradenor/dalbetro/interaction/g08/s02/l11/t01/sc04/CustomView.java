/*
 * Builds the Android view that hosts the force-and-rotation animation: it inflates a layout, then
 * starts a libGDX `ForcePullRotation` app through the activity. The app's rendering view goes into
 * a `LinearLayout` inside that layout. `MSConstants.isGdxScreen` is set before
 * `initializeForView`, and `onPrepareGdxScreen` is called only after the app exists.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends RelativeLayout {
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public ForcePullRotation app;
	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp = null;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;


		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		// The inflated layout must be attached here before the lookup at the end, because
		// `findViewById` on this view searches only its own children; without this step the lookup
		// would return null.
		this.addView(rootContainer);
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		// Asks for two multisample anti-aliasing samples on the GL surface, which smooths the
		// rotated sprite edges.
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;

		View gameView = activity
				.initializeForView(app = new ForcePullRotation(), cfg);
		activity.onPrepareGdxScreen();

		final LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.rollingvsslidingactivity);
		layout.addView(gameView);
	}
}

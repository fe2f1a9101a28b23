/*
 * Hosts a libGDX scene inside an Android view. It inflates and attaches a layout, then builds a
 * configuration. It creates the RollingVsSlidingFriction listener and hands both to the activity.
 * The returned view is placed into a LinearLayout from that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc14;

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
	public RollingVsSlidingFriction app;
	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	public CustomView(ScreenBrowseActivity activity) {
		// The super call gets the application context, but the activity itself is kept for
		// initializeForView.
		super(activity.getApplicationContext());
		this.activity = activity;


		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				activity.getApplicationContext().LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);

		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		// Requests 2 samples for multisample anti-aliasing.
		cfg.numSamples = 2;

		metrics = getResources().getDisplayMetrics();
		// Sets a shared static flag before the libGDX view is created.
		MSConstants.isGdxScreen = true;
		app = new RollingVsSlidingFriction();
		View libgdxView = activity.initializeForView(app, cfg);
		// The lookup goes through this view, and it finds the LinearLayout only because
		// rootContainer was added above.
		LinearLayout libgdx = (LinearLayout) this
				.findViewById(R.id.rollingvsslidingactivity);
		libgdx.addView(libgdxView);

	}

}

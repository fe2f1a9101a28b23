/*
 * Hosts a libGDX scene inside an Android view. It inflates a layout, builds a configuration with
 * two samples, sets the global isGdxScreen flag and lets the activity prepare before
 * initializeForView builds the render view. That view is then placed in a LinearLayout from the
 * layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc04;

import android.content.Context;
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

	/**
	 * Kept so the screen can reach the activity that owns the libGDX view.
	 */
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	/**
	 * The scene that initializeForView renders, kept so it can be reached after construction.
	 */
	public EarthTectonicMovements app;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		// Set before onPrepareGdxScreen and initializeForView, so code reading the flag during
		// that setup sees a libGDX screen.
		MSConstants.isGdxScreen = true;

		activity.onPrepareGdxScreen();
		View gameView = activity.initializeForView(
				(app = new EarthTectonicMovements()), config);

		// Found on this view, which works only because rootContainer was added above.
		LinearLayout ll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		ll.addView(gameView);

	}

}

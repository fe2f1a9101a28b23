/*
 * Hosts the libGDX FrictionGame inside an Android layout. It inflates the container layout,
 * creates the game view through the activity with an accelerometer-enabled configuration, and adds
 * that view to the rollingvsslidingactivity LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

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
	private LayoutInflater mInflater;
	public ScreenBrowseActivity activity;
	private RelativeLayout rootContainer;
	private AndroidApplicationConfiguration cfg = null;

	public FrictionGame app;
	private MediaPlayer mp = null;

	public CustomView(final ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		this.addView(rootContainer);
	
		cfg = new AndroidApplicationConfiguration();
		// Box reads the accelerometer through Gdx.input on Android, which this setting enables;
		// numSamples requests 2 antialiasing samples.
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;

		app = new FrictionGame();
		View gameView = activity.initializeForView(app, cfg);
		activity.onPrepareGdxScreen();

		// rlMain is looked up under this view, so it must exist in the layout inflated above.
		LinearLayout rlMain = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		rlMain.addView(gameView);
	}
}

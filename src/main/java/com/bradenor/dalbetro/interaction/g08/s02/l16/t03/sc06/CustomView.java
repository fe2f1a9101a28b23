/*
 * Embeds a libGDX animation inside the standard view hierarchy. The constructor inflates a layout,
 * configures the backend, and marks the app as showing a Gdx screen. It then asks the owning
 * activity to create the Gdx view for an EyeAnimation and adds that view to a LinearLayout in the
 * layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc06;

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

	public com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc06.EyeAnimation app;
	/**
	 * initializeForView is called on this activity, so the constructor needs the real activity
	 * even though the superclass gets only the application context.
	 */
	public ScreenBrowseActivity activity = null;
	private AndroidApplicationConfiguration cfg = null;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	public CustomView(final ScreenBrowseActivity act) {
		super(act.getApplicationContext());
		activity = act;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		this.addView(rootContainer);
		cfg = new AndroidApplicationConfiguration();
		// Accelerometer input is on, and numSamples requests 2 samples per pixel for multisample
		// anti-aliasing of the GL surface.
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		metrics = getResources().getDisplayMetrics();
		Gdx.app.log("devon", "custom view");
		// A shared flag other code can read to tell that the current screen is rendered by libGDX.
		MSConstants.isGdxScreen = true;

		app = new EyeAnimation();
		View gameView = act.initializeForView(app, cfg);
		// The lookup runs on this view, so it succeeds only because rootContainer was added above.
		LinearLayout layMain = (LinearLayout) this
				.findViewById(R.id.rollingvsslidingactivity);
		layMain.addView(gameView);
		
	}
}

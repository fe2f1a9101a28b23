/*
 * Hosts a libGDX simulation inside an Android layout. The constructor inflates the host layout and
 * configures the backend. It sets the shared MSConstants flag saying a libGDX screen is showing.
 * It then places the view returned by the activity into a wrapper in that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc11;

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
	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	private LayoutInflater mInflater;

	private RelativeLayout rootContainer;
	public ScreenBrowseActivity activity;
	public KineticVsStaticShapeFriction app;

	/**
	 * Takes the activity itself rather than a plain context because the rendering view is obtained
	 * from it.
	 */
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater)activity.getApplicationContext().getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);

		rootContainer =  (RelativeLayout)mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		// Asks for two samples per pixel of multisample antialiasing.
		cfg.numSamples = 2;
		metrics = getResources().getDisplayMetrics();
		// Static flag shared with other code; this class sets it to true and never clears it.
		MSConstants.isGdxScreen = true;

		app = new KineticVsStaticShapeFriction();
		View gameView = activity.initializeForView(app, cfg);
		
		// The lookup searches the rootContainer added above, so the wrapper id must be in that
		// layout; the game view is appended after any children the wrapper already has.
		LinearLayout wrapper = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		wrapper.addView(gameView);
	}
}

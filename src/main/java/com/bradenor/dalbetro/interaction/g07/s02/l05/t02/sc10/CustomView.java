/*
 * Hosts a libGDX game inside an Android view for this screen. The constructor inflates a layout
 * and attaches it to this view, then has the activity run onPrepareGdxScreen and sets the global
 * MSConstants.isGdxScreen flag. Next it has the activity build the game's view for a new
 * IndicatorsAcidsBases app with a config requesting two multisample antialiasing samples. That
 * view then goes into a LinearLayout from the inflated layout, so the game renders inside this
 * screen's frame rather than replacing it.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc10;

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
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	private RelativeLayout rootContainer;

	public ScreenBrowseActivity activity;

	public IndicatorsAcidsBases app;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		this.mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		// Must come before the lookup below, since findViewById only searches children already
		// added; without it idkv is null and the addView call throws.
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		activity.onPrepareGdxScreen();

		MSConstants.isGdxScreen = true;
		// Kept in a public field so the activity or other code can reach the running game
		// instance.
		app = new IndicatorsAcidsBases();
		// The activity's initializeForView starts the libGDX app with cfg and returns the view it
		// renders into.
		View gameView = activity.initializeForView(app, cfg);
		LinearLayout idkv = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		idkv.addView(gameView);
	}

}

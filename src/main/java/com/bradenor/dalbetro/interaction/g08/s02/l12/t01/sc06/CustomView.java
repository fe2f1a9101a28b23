/*
 * Embeds a libGDX game in an ordinary Android view tree. The constructor inflates a layout and
 * builds a libGDX configuration. The host activity then turns a new KineticVsStaticFriction game
 * into a view, which is added to a linear layout inside the inflated tree. It also sets the shared
 * MSConstants.isGdxScreen flag to true.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc06;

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

public class CustomView extends MSView{

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		// The inflated tree is attached here because inflate got a null parent; findViewById below
		// only searches this view's children, so it must come first.
		addView(rootContainer);
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		// Asks for two samples per pixel of multisample anti-aliasing.
		cfg.numSamples = 2;
		metrics = getResources().getDisplayMetrics();
		Gdx.app.log("morgan","custom view");
		MSConstants.isGdxScreen = true;

		// Create and setup the AndroidApplication
		app = new KineticVsStaticFriction();
		// The activity creates the game's rendering view from this configuration.
		View gameView = activity.initializeForView(app, cfg);

		LinearLayout layout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		layout.addView(gameView);
	}

	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public KineticVsStaticFriction app;
}

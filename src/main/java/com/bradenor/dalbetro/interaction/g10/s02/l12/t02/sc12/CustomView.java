/*
 * Hosts the libGDX circuit demonstration inside an Android view: it inflates a layout, asks the
 * activity to embed a new FactorsAffectingResistance app, and puts the resulting GL view into the
 * layout's container.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc12;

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

public class CustomView extends MSView{

	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private MediaPlayer mp = null;
	public FactorsAffectingResistance app;
	private DisplayMetrics metrics = null;

	private RelativeLayout rootContainer;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());

		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent and then added as a child, so the later findViewById on this
		// view can reach the container inside it.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests 2-sample anti-aliasing for the GL surface.
		cfg.numSamples = 2;
		// The activity is prepared and the global gdx-screen flag set before the app is created
		// and handed to initializeForView.
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen=true;
		app = new FactorsAffectingResistance();

		View gameView = activity.initializeForView(app, cfg);
		LinearLayout gameContainer = (LinearLayout) this
				.findViewById(R.id.rollingvsslidingactivity);
		gameContainer.addView(gameView);

	}
}

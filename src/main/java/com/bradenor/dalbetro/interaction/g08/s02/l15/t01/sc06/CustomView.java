/*
 * Builds an Android view that inflates a layout into itself and embeds a libGDX surface running a
 * TectonicMovement scene inside that layout's LinearLayout. The constructor does all the work: it
 * inflates, sets up the GL configuration, lets the activity prepare, then creates the app and adds
 * its view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc06;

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

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public TectonicMovement app;
	public ScreenBrowseActivity activity;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;


		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		// Adding the inflated tree to this view first is what lets the later findViewById find the
		// LinearLayout container.
		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Asks for two samples per pixel, giving the GL surface multisample antialiasing.
		cfg.numSamples = 2;
		activity.onPrepareGdxScreen();
		MSConstants.isRatio_4x3 = true;
		app = new TectonicMovement();
		View libgdxView = activity.initializeForView(app, cfg);
		((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(libgdxView);

	}

}

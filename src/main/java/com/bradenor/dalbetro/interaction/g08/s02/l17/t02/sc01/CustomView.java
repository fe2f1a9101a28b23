/*
 * Embeds the EarthPlanet libGDX scene in an Android view: the constructor inflates a layout,
 * configures the application and asks the activity to turn the scene into a View placed inside
 * that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc01;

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

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public ScreenBrowseActivity activity;
	private AndroidApplicationConfiguration cfg = null;
	public EarthPlanet app;

	public CustomView(ScreenBrowseActivity parent) {
		super(parent.getApplicationContext());

		activity = parent;


		mInflater = (LayoutInflater) parent.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout must be added before findViewById, which searches this view's
		// children for the LinearLayout.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);

		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		// Shared flag marking that a GDX screen is now showing.
		MSConstants.isGdxScreen = true;

		app = new EarthPlanet();
		// cfg must be complete before this call hands it to the activity.
		View gameView = parent.initializeForView(app, cfg);
		LinearLayout ll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		ll.addView(gameView);

	}
}

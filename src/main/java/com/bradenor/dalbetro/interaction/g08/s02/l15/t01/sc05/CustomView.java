/*
 * Builds the Android view that hosts a libGDX scene. It inflates a layout and adds it as its own
 * child, marks a GDX screen as active, and asks the activity to create the GL view for a
 * TactonicMovements5 instance. That GL view is placed inside the layout's LinearLayout, and the
 * app stays reachable through the public app field.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05;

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

public class CustomView extends MSView
{
	public ScreenBrowseActivity	activity;
	private LayoutInflater		mInflater;
	private RelativeLayout rootContainer;
	public TactonicMovements5	app;

	public CustomView(final ScreenBrowseActivity activity)
	{
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) this.activity.getApplicationContext()
				.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		// The layout must be attached before findViewById below, because that lookup searches this
		// view's children.
		this.addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample anti-aliasing of the GL surface.
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;
		this.activity.onPrepareGdxScreen();

		app = new TactonicMovements5();
		View gdxV = activity.initializeForView(app, cfg);

		LinearLayout graphicView = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		graphicView.addView(gdxV);

	}

}

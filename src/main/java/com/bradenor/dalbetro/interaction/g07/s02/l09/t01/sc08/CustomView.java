/*
 * Hosts a libGDX scene inside an Android view hierarchy. The constructor inflates a layout and
 * attaches it to this view. It then tells the activity to prepare for a libGDX screen, sets the
 * shared MSConstants.isGdxScreen flag, and has the activity build a rendering view for a new Soil
 * instance. That view is placed into a LinearLayout found in the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc08;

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
	public ScreenBrowseActivity activity;

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public Soil app;

	public CustomView(ScreenBrowseActivity activity)
	{
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The null parent means the layout is not yet attached. The addView call below is what
		// makes rootContainer a child of this view.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests 2 samples per pixel for multisample antialiasing on the libGDX surface.
		cfg.numSamples = 2;

		// Called before initializeForView, so the activity's preparation runs before the libGDX
		// view exists.
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;

		app = new Soil();
		View gdxView = activity.initializeForView(app, cfg);

		// findViewById only searches this view's descendants, so this lookup finds the container
		// only because rootContainer was added earlier.
		LinearLayout testContainer = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);

		testContainer.addView(gdxView);

	}
}

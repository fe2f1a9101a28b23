/*
 * Android view that hosts the libGDX respiration matching game: it inflates a layout, has the
 * activity prepare for a GDX screen, wraps a new RespirationMatching in a GL view and places that
 * view inside the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t03.sc16;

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
	public ScreenBrowseActivity activity;
	public RespirationMatching app;

	public CustomView(final ScreenBrowseActivity activity) {

		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);
		
		final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		
		// The flag and the preparation call run before initializeForView, so the activity is set
		// up for a GDX screen by the time the game view exists.
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		app = new RespirationMatching();
		View view = this.activity.initializeForView(app, config);
	    // The lookup succeeds only because the inflated layout was added as a child above; before
	    // addView it would find nothing.
	    LinearLayout mainLayout = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
	    mainLayout.addView(view);
	}
}

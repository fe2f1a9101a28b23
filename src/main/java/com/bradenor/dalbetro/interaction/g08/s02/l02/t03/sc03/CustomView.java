/*
 * Builds an Android view that hosts a libGDX scene: it inflates a layout, adds it as its own
 * child, readies the owning activity for libGDX, then creates a Topic3Screen2 listener and places
 * the view returned by initializeForView inside the layout's LinearLayout. The listener stays
 * reachable through the public app field.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc03;

import android.content.Context;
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
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ScreenBrowseActivity activity;
	 public Topic3Screen2 app;

	public CustomView(ScreenBrowseActivity screenBrowseActivity) {
		super(screenBrowseActivity.getApplicationContext());
		this.activity = screenBrowseActivity;
		mInflater = (LayoutInflater) screenBrowseActivity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		// LayoutInflate and set libGDX View Container for the activity
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		// This must come before findViewById below, which searches this view's children and would
		// not find the LinearLayout otherwise.
		addView(rootContainer);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Asks for two samples per pixel for antialiasing on the libGDX surface.
		config.numSamples = 2;
		screenBrowseActivity.onPrepareGdxScreen();
		Gdx.app.log("alex", "custom view");
		MSConstants.isGdxScreen = true;
		View gameView = null;
	    gameView = screenBrowseActivity.initializeForView(app = new Topic3Screen2(), config);
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		linearLayout.addView(gameView);
		
		
	}
}

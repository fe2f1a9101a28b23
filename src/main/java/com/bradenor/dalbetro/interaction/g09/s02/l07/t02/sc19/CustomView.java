/*
 * Embeds a libGDX application in the screen. The view inflates a host layout, marks the app as a
 * Gdx screen and lets the activity prepare. The activity then creates the rendering view for a new
 * BodySegmentationT3c, which is placed into a LinearLayout of the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc19;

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
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

/** 
 * Hosts the libGDX body segmentation interaction inside this screen.
 */

public class CustomView extends MSView {

	public BodySegmentationT3c app;

	

	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ScreenBrowseActivity activity;
	
	public CustomView(final ScreenBrowseActivity appContext) {
		super(appContext.getApplicationContext());

		activity = appContext;
		mInflater = (LayoutInflater) (appContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two-sample multisample anti-aliasing for the GL surface.
		cfg.numSamples=2;
		
		// The flag and onPrepareGdxScreen are set up before the app and its view are created.
		MSConstants.isGdxScreen = true;
		appContext.onPrepareGdxScreen();
		app = new BodySegmentationT3c();
		
		// initializeForView returns the view that renders app. It is added inside the layout's
		// container rather than replacing this view.
		View v = appContext.initializeForView(app, cfg);
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		ll.addView(v);	

	}
	
}

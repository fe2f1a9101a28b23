/*
 * Embeds the libGDX scene SeismicZone13 in an Android view. It inflates a layout, asks the
 * activity to prepare a libGDX screen, creates the game view with two-sample multisampling, and
 * adds that view to the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc14;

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
	public SeismicZone13 app;
	public ScreenBrowseActivity activity;

	public CustomView(final ScreenBrowseActivity appActivity) {
		super(appActivity.getApplicationContext());
		activity = appActivity;
		mInflater = (LayoutInflater) appActivity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		this.addView(rootContainer);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		// The flag and onPrepareGdxScreen run before initializeForView, so the activity is set up
		// for a libGDX screen before the game view exists.
		MSConstants.isGdxScreen = true;
		appActivity.onPrepareGdxScreen();
		
		app = new SeismicZone13();
		View gameView = appActivity.initializeForView(app, config);
		
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		
		mainLayout.addView(gameView);

	}
}

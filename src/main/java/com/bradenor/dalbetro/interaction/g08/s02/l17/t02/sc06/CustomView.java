/*
 * Builds the Android view that shows the moon-revolution animation. It inflates a layout and asks
 * the activity to turn a MoonRevolution game into a View. It then places that view inside the
 * layout's LinearLayout. All of this happens in the constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc06;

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
	public MoonRevolution app;
	private  AndroidApplicationConfiguration cfg= null;
	
	public CustomView(ScreenBrowseActivity sba) {
		super(sba.getApplicationContext());
		activity = sba;
		mInflater = (LayoutInflater) activity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		// The inflated layout is added before the lookup below, because findViewById searches this
		// view's children and would find nothing without it.
		addView(rootContainer);
		cfg = new AndroidApplicationConfiguration();
		// The accelerometer is enabled, and numSamples of 2 asks for two-sample multisampling on
		// the game surface.
		cfg.useAccelerometer = true;
		cfg.numSamples =2;			
		MSConstants.isGdxScreen = true;
		app = new MoonRevolution();
		View gameView = activity.initializeForView(app, cfg);
		LinearLayout msView = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		msView.addView(gameView);
	}


}

/*
 * Embeds a libGDX application (Moon) inside an inflated Android layout. The constructor inflates
 * the layout, configures libGDX with the accelerometer on and two multisample samples, sets the
 * static isGdxScreen flag, and then has the activity build the rendering view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc04;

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

public class CustomView extends MSView{

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public Moon app;
	private AndroidApplicationConfiguration cfg = null;
	
	public ScreenBrowseActivity activity;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		
		MSConstants.isGdxScreen = true;
		app = new Moon();
		// The activity builds the GDX view for app with cfg, and it is added to a LinearLayout
		// inside rootContainer. The lookup only succeeds because rootContainer was already added
		// to this view.
		View view = activity.initializeForView(app, cfg);
		((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(view);
	}

}

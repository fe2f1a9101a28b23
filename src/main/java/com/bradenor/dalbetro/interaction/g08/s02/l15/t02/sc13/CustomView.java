/*
 * Hosts a libGDX scene inside an Android view. It inflates a layout, has the activity build a GL
 * view around a NeutralizeCharge instance with accelerometer input and 2-sample antialiasing, and
 * raises a shared flag marking a libGDX screen. It then places that GL view in a LinearLayout of
 * the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc13;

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
	public ScreenBrowseActivity activity;
	public NeutralizeCharge app;
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());

		this.activity = activity;


		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.rollingvssliding_activity, null);
		this.addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.numSamples=2;
		MSConstants.isGdxScreen = true;
		
		app=new NeutralizeCharge();
		View gameView=activity.initializeForView(app, cfg);
		activity.onPrepareGdxScreen();
		
		// The lookup searches this view's children, so it finds the container only because
		// rootContainer was added above.
		LinearLayout containerLL=(LinearLayout)findViewById(R.id.rollingvsslidingactivity);
		containerLL.addView(gameView);
	}

	
}

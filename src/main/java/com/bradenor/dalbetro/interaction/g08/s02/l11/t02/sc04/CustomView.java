/*
 * Hosts the libGDX magnet scene inside an Android layout. It inflates a layout, turns on the
 * accelerometer with two multisample samples, and creates a MagnetEffect listener. The activity
 * turns that listener into a View, which is added to the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends RelativeLayout 
{
	
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp = null;
	public MagnetEffect app;
	
	public CustomView(ScreenBrowseActivity activity)
	{
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added as this view's only direct child.
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;	
		MSConstants.isGdxScreen = true;
		app = new MagnetEffect();
		// The listener must be wrapped here before onPrepareGdxScreen runs and before its view is
		// placed in the layout.
		View gameView = activity.initializeForView(app, cfg);
		activity.onPrepareGdxScreen();
		
		((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(gameView);
	}

}

/*
 * Builds an Android view that hosts a libGDX scene. It inflates an XML layout as its only child
 * and configures libGDX with the accelerometer on and two multisample samples. It then has the
 * activity turn a new HitEffect into a view, which goes into a LinearLayout inside the inflated
 * layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc03;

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

public class CustomView extends RelativeLayout{
	public HitEffect app;
	private AndroidApplicationConfiguration cfg = null; 
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public ScreenBrowseActivity activity;
	private MediaPlayer mp = null;
	
	public CustomView(final ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity =activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout is attached by the addView call below instead.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		this.addView(rootContainer);
	
		cfg = new AndroidApplicationConfiguration(); 
		
		cfg.useAccelerometer = true; 
		cfg.numSamples = 2; 
		MSConstants.accelerometerEnabled = true;
		
		app = new HitEffect();
		View gameView = activity.initializeForView(app,cfg);
		activity.onPrepareGdxScreen();
		
		// This lookup finds the container only because the inflated layout was added as a child
		// first.
		LinearLayout gamelayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		gamelayout.addView(gameView);
	}

}

/*
 * Embeds the scene in an Android view. The constructor inflates a layout and adds it to this view.
 * It then builds a libGDX Android configuration and creates the FilmInteractionLight listener. The
 * activity wraps that listener in a View, which goes into a LinearLayout taken from the inflated
 * layout. It also sets MSConstants.isGdxScreen to true.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc08;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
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
	
	private AndroidApplicationConfiguration cfg = null;
	
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	private RelativeLayout rootContainer;
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;

	public FilmInteractionLight app;
	
	public CustomView(final ScreenBrowseActivity context) {
		super(context.getApplicationContext());
		
		activity = context;
		mInflater = (LayoutInflater) context.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		// Adding the inflated tree first is what lets findViewById below find the LinearLayout
		// inside this view.
		addView(rootContainer);
		cfg = new AndroidApplicationConfiguration();
		// Turns on the accelerometer and requests 2 multisample anti-aliasing samples for the GL
		// surface.
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;	
		
		metrics = getResources().getDisplayMetrics();
	
		Gdx.app.log("tester", "custom view");
		
		
		MSConstants.isGdxScreen = true;
		
		app = new FilmInteractionLight();
		
		View gameView = context.initializeForView(app, cfg);
		LinearLayout l = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		
		l.addView(gameView);
		
	}
	
}

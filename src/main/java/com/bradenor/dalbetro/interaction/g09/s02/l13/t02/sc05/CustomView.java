/*
 * Builds the Android view that hosts the libGDX game: it inflates a layout, gets the activity
 * ready for a libGDX screen, creates the game through the activity's initializeForView, and places
 * the returned view inside a LinearLayout from that layout. The game instance is kept in app so
 * other code can reach it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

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
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView 
{
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private MediaPlayer mp=null;
	private DisplayMetrics metrics=null;
	public IllInfextionGame app;

	public CustomView(final ScreenBrowseActivity activity) 
	{
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added to this view, which lets the
		// findViewById call below find the LinearLayout inside it.
		rootContainer =  (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2; 
		
	    MSConstants.isGdxScreen = true;

		// Initialize the activity for libgdx
	    activity.onPrepareGdxScreen();
		
		// app is assigned inside the call, so the field holds the same game that the returned view
		// renders; cfg requests 2 samples for multisampling.
		View view = activity.initializeForView(app = new IllInfextionGame(activity),cfg);
		LinearLayout ll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);

		ll.addView(view);
	}

}

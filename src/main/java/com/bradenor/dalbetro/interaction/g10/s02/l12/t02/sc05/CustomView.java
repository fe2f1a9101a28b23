/*
 * Builds an Android view that runs the OhmsLaw libGDX application inside an inflated layout. It
 * inflates and attaches the layout, prepares the activity and sets the global isGdxScreen flag,
 * then places the view the activity creates for a new OhmsLaw in the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc05;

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

public class CustomView extends MSView{
private LayoutInflater mInflater;
private RelativeLayout rootContainer;
public OhmsLaw app;
public ScreenBrowseActivity activity;
private MediaPlayer mp = null;
private DisplayMetrics metrics = null;
	
	public CustomView(final ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
	
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// numSamples = 2 asks for two-sample multisampling, which smooths the edges of what the
		// scene draws.
		cfg.numSamples =2;
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		app = new OhmsLaw();
		final View gameView = activity.initializeForView(app, cfg);
		
		// This lookup works only because rootContainer was already added to this view above.
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		linearLayout.addView(gameView);
		
	}
		
	
}

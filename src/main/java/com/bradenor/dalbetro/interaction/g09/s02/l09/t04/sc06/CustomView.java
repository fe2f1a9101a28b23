/*
 * Builds an Android view that hosts the libgdx ThiredLawOfMotionDefin app. It inflates a layout
 * and adds it as this view's child, then embeds the libgdx view inside that layout. The activity
 * is prepared, and a global flag marks a libgdx screen, before the app's view is created.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc06;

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

	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public ScreenBrowseActivity activity;
	public ThiredLawOfMotionDefin app;

	

	
	
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	
	public CustomView(final ScreenBrowseActivity act) {
		super(act.getApplicationContext());
		this.activity=act;

		mInflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// rootContainer must be added before the LinearLayout lookup at the end of the
		// constructor, since findViewById on this view only searches its children.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples for multisample antialiasing of the libgdx surface.
		cfg.numSamples = 2;

		

		// The preparation call and the isGdxScreen flag both come before initializeForView builds
		// the app's view.
		act.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		app = new ThiredLawOfMotionDefin();
		
		//Create a libgdx View tree
		View gameView = act.initializeForView(app, cfg);

		//Add libgdx View tree to LinearLayout on xml
		((LinearLayout) 
				findViewById(R.id.rollingvsslidingactivity))
				
				.addView(gameView);
		
	
		

		
	
	}

	
	
	
	
}

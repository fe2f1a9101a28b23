/*
 * Builds the Android view that hosts the ordering puzzle. It inflates a layout and adds it to
 * itself, then asks the activity to create a libGDX view for a new UnderstandingMotionExpla. That
 * view is placed inside a container found in the layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc06;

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
	
    public ScreenBrowseActivity activity;
    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public UnderstandingMotionExpla app;
    
    private DisplayMetrics metrics = null;
    
	public CustomView(final ScreenBrowseActivity screenBrowseActivity) {
		super(screenBrowseActivity.getApplicationContext());
		
		this.activity = screenBrowseActivity;
		
		mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is inflated without a parent and then added to this view. That has to happen
		// before the findViewById call below, which searches only this view's descendants.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		this.addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Uses two samples per pixel for multisample anti-aliasing of the libGDX surface.
		cfg.numSamples = 2;
		
		// The flag is set and the activity is prepared before initializeForView creates the libGDX
		// view.
		MSConstants.isGdxScreen = true;
		screenBrowseActivity.onPrepareGdxScreen();
		
		app = new UnderstandingMotionExpla();
        View gameView =  screenBrowseActivity.initializeForView(app, cfg);
        LinearLayout gameLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        gameLayout.addView(gameView);
	}
}

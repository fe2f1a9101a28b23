/*
 * Embeds the Tenstion libGDX scene in an Android view. The layout is inflated and attached, a
 * libGDX configuration is built, the activity turns the listener into a View, and that View is
 * placed inside a LinearLayout from the layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc06;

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

public class CustomView  extends RelativeLayout{
		public  Tenstion app;
		public ScreenBrowseActivity activity;
	    private AndroidApplicationConfiguration cfg = null;
	    private LayoutInflater mInflater;
	    private RelativeLayout rootContainer;
	    private MediaPlayer mp = null;

	        public CustomView(ScreenBrowseActivity activity) {
	                super(activity.getApplicationContext());
	                this.activity = activity;
	                mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
	                                Context.LAYOUT_INFLATER_SERVICE);
	                rootContainer = (RelativeLayout) mInflater.inflate(
	                                R.layout.rollingvssliding_activity, null);
	                addView(rootContainer);
	                cfg = new AndroidApplicationConfiguration();
	                // Turns on accelerometer input and asks for two multisample anti-aliasing
	                // samples on the GL surface.
	                cfg.useAccelerometer = true;
	            cfg.numSamples = 2;
	            // Set before the activity creates and prepares the libGDX view.
	            MSConstants.isGdxScreen = true;
	            app = new Tenstion();
	            View gdxView = activity.initializeForView(app, cfg);
	            activity.onPrepareGdxScreen();
	            // This lookup runs on this view and finds the container only because rootContainer
	            // was added earlier. A missing id would leave splash null and fail on addView.
	            LinearLayout splash = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
	            splash.addView(gdxView);       
	        }
	        
}

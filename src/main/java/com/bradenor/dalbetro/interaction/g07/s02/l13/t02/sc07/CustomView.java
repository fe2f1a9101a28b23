/*
 * Builds an Android view that hosts a MeasuringSpeed libGDX game. It inflates and attaches a
 * layout, prepares the activity for a libGDX screen, starts the game and adds its view to a
 * LinearLayout inside the layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc07;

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

public class CustomView extends MSView 
	{
		public ScreenBrowseActivity activity;
		private RelativeLayout rootContainer;
		/**
		 * Keeps the game instance created in the constructor so other code can reach it through
		 * this view.
		 */
		public MeasuringSpeed app;
		private LayoutInflater mInflater;
		
		public CustomView(ScreenBrowseActivity pActivity)
		{
			super(pActivity.getApplicationContext());
			activity = pActivity;
			mInflater = (LayoutInflater) pActivity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
						
			addView(rootContainer);
		    AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		    cfg.numSamples = 2;  
			activity.onPrepareGdxScreen();
			MSConstants.isGdxScreen=true;
			// The assignment inside the call stores the game in app before initializeForView uses
			// it.
			View iSproGdx = activity.initializeForView((app=new MeasuringSpeed()), cfg);
			LinearLayout parent = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
			parent.addView(iSproGdx);
			
		}	
	}

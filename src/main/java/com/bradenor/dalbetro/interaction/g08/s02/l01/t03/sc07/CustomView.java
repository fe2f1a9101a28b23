/*
 * Embeds a libGDX surface running GdxScreen1 in an Android view. It inflates a layout, prepares
 * the activity, sets the shared gdx-screen flag, creates the surface with two-sample
 * anti-aliasing, and adds that surface to a LinearLayout from the layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc07;

import android.content.Context;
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

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public GdxScreen1 app ;
	public  ScreenBrowseActivity activity;

	public CustomView(ScreenBrowseActivity activity) {

		super(activity.getApplicationContext());

		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		this.addView(rootContainer);
		
		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		activity.onPrepareGdxScreen();
		Gdx.app.log("jdoe", "custom view");
		MSConstants.isGdxScreen = true;
		// The listener stored in app is the same object handed to initializeForView.
		View gdxView  = activity.initializeForView(app =new GdxScreen1(),cfg);
		
		
		// This lookup succeeds only because rootContainer was already added to this view.
		LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.rollingvsslidingactivity);
		
		layout.addView(gdxView);
		
		
	}



}

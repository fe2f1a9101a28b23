/*
 * Builds a view that inflates a layout and embeds a libGDX rendering view running a WaterPressure
 * instance inside it, all within the constructor. The global screen flag is set before the game
 * view is created.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc09;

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

public class CustomView extends MSView{
	public ScreenBrowseActivity activity=null;
	private MediaPlayer mp=null;
	private DisplayMetrics metrics=null;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public WaterPressure app;
	public CustomView(ScreenBrowseActivity activity){
		super(activity.getApplicationContext());
		this.activity=activity;
		mInflater=(LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity,null);
		// The inflated tree must be attached before the lookup below, because findViewById only
		// searches this view's own children.
		this.addView(rootContainer);


		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests multisample anti-aliasing with two samples per pixel.
		cfg.numSamples=2;
		activity.onPrepareGdxScreen();
		Gdx.app.log("alex", "custom view");
		MSConstants.isGdxScreen = true;
		app=new WaterPressure();
		// Produces the Android View that renders app with cfg; it only appears on screen once
		// added to the layout below.
		View gameView=activity.initializeForView(app,cfg);
		LinearLayout layout=(LinearLayout)this.findViewById(R.id.rollingvsslidingactivity);
		layout.addView(gameView);
	}

}

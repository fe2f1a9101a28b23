/*
 * Embeds a libGDX scene in the Android view tree. It inflates a container layout and tells the
 * activity a Gdx screen is starting. It then creates FirstLawOfMotionExpla and places the view
 * returned by initializeForView inside the layout's LinearLayout. After that, the activity drives
 * the scene's create, render and dispose calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc07;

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
	private MediaPlayer mp=null;
	private DisplayMetrics metrics=null;
	
	public FirstLawOfMotionExpla app;
	public ScreenBrowseActivity activity;
	
	public CustomView(ScreenBrowseActivity context) {
		// The view is built on the application context, while the activity is kept for the libGDX
		// calls below.
		super(context.getApplicationContext());
		this.activity = context;
		mInflater = (LayoutInflater) context.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity,
				null);
		addView(rootContainer);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests two samples per pixel for multisample anti-aliasing.
        cfg.numSamples = 2;
        // The activity is prepared and the global Gdx flag is set before initializeForView creates
        // the render view.
        context.onPrepareGdxScreen();
        MSConstants.isGdxScreen=true;
        app=new FirstLawOfMotionExpla();
        // Hands app to the activity's libGDX backend, which returns the surface that renders it.
        View gdxView=context.initializeForView(app, cfg);
        LinearLayout container=(LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        container.addView(gdxView);
			
	}
	
}

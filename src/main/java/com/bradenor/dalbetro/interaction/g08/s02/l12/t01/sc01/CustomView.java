/*
 * Hosts a libGDX scene inside an Android layout. The constructor inflates a layout and adds it as
 * this view's only child, then configures a MyGdxFric01 listener and starts it through the
 * activity. It places the resulting game view in a LinearLayout from that layout. The inflated
 * layout must be attached first, because the final findViewById searches this view's children.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc01;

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

public class CustomView extends RelativeLayout{
	
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private AndroidApplicationConfiguration cfg=null;
	public MyGdxFric01 app;
	private MediaPlayer mp=null;
	
	 public CustomView(ScreenBrowseActivity activity) {
		 
		 super(activity.getApplicationContext());
		 this.activity = activity;
		 mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		 addView(rootContainer);
		 
		 cfg = new AndroidApplicationConfiguration();
	   	 // Turns on accelerometer input for the libGDX app, and numSamples of 2 requests
	   	 // two-sample multisample antialiasing.
	   	 cfg.useAccelerometer = true;
	   	 cfg.numSamples = 2;
		
		MSConstants.isGdxScreen = true;
		// The app field keeps the listener instance that is passed to initializeForView. That call
		// comes after MSConstants.isGdxScreen is set.
		View gameView = activity.initializeForView(app= new MyGdxFric01() , cfg);
		activity.onPrepareGdxScreen();
	 	((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(gameView);
	}

}

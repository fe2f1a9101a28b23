/*
 * Hosts a libGDX game screen inside an Android view. It inflates a layout, has the activity
 * prepare for a Gdx screen and sets the shared isGdxScreen flag. It then creates a Topic3Screen10
 * listener and places the view returned by initializeForView into the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc10;

import android.app.Activity;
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

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ScreenBrowseActivity activity;
	
	public Topic3Screen10 app;
	private MediaPlayer mp = null;
	private  DisplayMetrics metrics = null;
	
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		if(MediaHelper.sessionCount == 0){
		}
		
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests 2x multisample antialiasing for the GL surface.
		cfg.numSamples = 2;
		
		activity.onPrepareGdxScreen();
		
		Gdx.app.log("jdoe", "custom view");
		MSConstants.isGdxScreen = true;
		app = new Topic3Screen10();		
		View gameView = activity.initializeForView(app, cfg);
		// The container is a LinearLayout; it is found because rootContainer was added as a child
		// above.
		LinearLayout relativeLayout= (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		relativeLayout.addView(gameView);

	}

}

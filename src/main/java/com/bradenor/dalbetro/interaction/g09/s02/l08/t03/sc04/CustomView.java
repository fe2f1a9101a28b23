/*
 * Embeds the UniAndNonUniAcceleration libGDX scene in the Android view tree, all from the
 * constructor. It inflates a layout, asks the activity to prepare, sets the libGDX-screen flag,
 * and creates the game view. It then places that view in a LinearLayout found inside the inflated
 * layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t03.sc04;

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
	
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public UniAndNonUniAcceleration app;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	
	public CustomView(ScreenBrowseActivity context) {
			super(context.getApplicationContext());
			activity = context;
			
			mInflater = (LayoutInflater) context.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootContainer = (RelativeLayout) mInflater.inflate(
					R.layout.libgdx_activity, null);
			// Attaching the inflated layout first lets findViewById below locate the LinearLayout
			// among this view's children.
			addView(rootContainer);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	        cfg.numSamples = 2;
			activity.onPrepareGdxScreen();
			MSConstants.isGdxScreen = true;
	        // The listener is kept in app as it is created, so callers can reach the running scene
	        // through this view.
	        View gameView = activity.initializeForView(app = new UniAndNonUniAcceleration(), cfg);
	        LinearLayout parent = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
	        parent.addView(gameView);
	       
	}
	
	
}

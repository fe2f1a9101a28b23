/*
 * Hosts a libGDX AccelerationInteraction scene inside the Android view tree. All the work happens
 * once, in the constructor, in this order: inflate a layout, mark the app as showing a libGDX
 * screen, let the activity prepare, then build the game view and add it to a LinearLayout from
 * that layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t03.sc03;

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
	public AccelerationInteraction app;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	
	public CustomView(ScreenBrowseActivity context) {
			super(context.getApplicationContext());
			activity = context;
			mInflater = (LayoutInflater) context.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootContainer = (RelativeLayout) mInflater.inflate(
					R.layout.libgdx_activity, null);
			// The inflated layout must be attached before findViewById below, because that lookup
			// only searches this view's children.
			addView(rootContainer);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	        // Requests 2 multisampling samples for antialiasing in the GL surface.
	        cfg.numSamples = 2;
			MSConstants.isGdxScreen = true;
			activity.onPrepareGdxScreen();
	        // The listener is stored in app as it is created, so callers holding this view can
	        // reach the running scene.
	        View gameView = activity.initializeForView(app = new AccelerationInteraction(), cfg);
	        LinearLayout parent = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
	        parent.addView(gameView);
	       
	}
	
	
}

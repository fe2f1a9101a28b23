/*
 * Hosts a libGDX scene inside an Android view hierarchy. The constructor inflates a layout and
 * creates a PullPushConclustion listener. It has the given activity turn that listener into a
 * rendering View, then adds the View to a LinearLayout inside the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc10;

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

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public PullPushConclustion app;
	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp = null;
	public ScreenBrowseActivity activity;
	
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added to this layout. The findViewById call at the end
		// finds the target LinearLayout only because the inflated tree is already a child of this
		// view.
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		
		cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        cfg.numSamples = 2;
        
        MSConstants.isGdxScreen=true;
        app = new PullPushConclustion();
        // The flag is set before this call and onPrepareGdxScreen runs after it, keeping the
        // activity's setup order around the View that renders app.
        View gameView = activity.initializeForView(app, cfg);
        activity.onPrepareGdxScreen();
        
        LinearLayout rvslLayout = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
        rvslLayout.addView(gameView);
        
	}

	
	
}

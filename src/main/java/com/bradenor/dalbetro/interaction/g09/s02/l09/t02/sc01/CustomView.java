/*
 * Hosts the libGDX Inertia scene inside an Android view. It inflates the shared libgdx layout,
 * prepares the activity for a libGDX screen and sets the global isGdxScreen flag. Only then does
 * it ask the activity to build the libGDX view for a new Inertia app, and it adds that view to the
 * layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc01;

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
	private MediaPlayer			mp	= null;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private DisplayMetrics metrics = null;
	public Inertia app;
	
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is inflated with a null parent, so it is not attached anywhere until the next
		// line adds it to this view.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        this.addView(rootContainer);
	        
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();		
		// In libGDX, numSamples sets the number of multisample anti-aliasing samples requested for
		// the GL surface.
		cfg.numSamples = 2;        
        this.activity.onPrepareGdxScreen();
        
		MSConstants.isGdxScreen = true;
        
        app = new Inertia();
        View gdxView = activity.initializeForView(app, cfg);
        // findViewById can reach this layout only because rootContainer was added to this view
        // above, and the cast assumes the id belongs to a LinearLayout.
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.rollingvsslidingactivity);
        layout.addView(gdxView);
        	
        
	}	
	
}

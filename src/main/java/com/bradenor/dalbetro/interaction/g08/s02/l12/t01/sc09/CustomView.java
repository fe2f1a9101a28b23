/*
 * Builds a view that hosts a libGDX simulation inside an inflated layout. The constructor does all
 * the work in a fixed order: it inflates and attaches the layout, prepares the libGDX
 * configuration, sets a shared flag, creates the KineticVsStaticWeightFriction app, and has the
 * host activity turn it into a view placed in the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc09;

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
	
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		
		
		mInflater = (LayoutInflater)activity.getApplicationContext().
							                   getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout is attached by the next line, so findViewById below can
		// find its children.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		
		
		cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        // Asks libGDX for two samples per pixel of multisample anti-aliasing.
        cfg.numSamples=2;
        
        metrics = getResources().getDisplayMetrics();

    	MSConstants.isGdxScreen  = true;

		app = new KineticVsStaticWeightFriction();
        
        // This must follow the cfg setup, since initializeForView reads the configuration when it
        // builds the view.
        View view = activity.initializeForView(app, cfg);
        LinearLayout rollingvsslidingactivity = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        rollingvsslidingactivity.addView(view);
	}
	
	private LayoutInflater mInflater;
	
	public ScreenBrowseActivity activity;
    
    private AndroidApplicationConfiguration cfg = null;
    private RelativeLayout rootContainer = null;
    
    private MediaPlayer mp = null;

    public KineticVsStaticWeightFriction app = null;
    
    private DisplayMetrics metrics = null;
	
}

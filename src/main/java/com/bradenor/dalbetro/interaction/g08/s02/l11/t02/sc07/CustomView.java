/*
 * Embeds a libGDX GravityScreen inside an Android RelativeLayout. The constructor inflates a
 * layout, builds a configuration with the accelerometer enabled and 2 antialiasing samples, has
 * the activity create the libGDX view, and adds that view to a LinearLayout inside the inflated
 * layout. MSConstants.isGdxScreen is set before the view is created, and onPrepareGdxScreen is
 * called after it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc07;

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

public class CustomView extends RelativeLayout {
	
	
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;  
    public GravityScreen app;
    private AndroidApplicationConfiguration cfg = null;
    private MediaPlayer mp=null;
    
    public CustomView(ScreenBrowseActivity activity2) {
        // Passes the application context, not the activity, to the layout and the inflater.
        super(activity2.getApplicationContext());
        
        this.activity = activity2;
        mInflater = (LayoutInflater) activity2.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
        addView(rootContainer);
        
        cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        cfg.numSamples = 2;
        // Create the libgdx View
        MSConstants.isGdxScreen=true;
        app = new GravityScreen();
        // initializeForView builds the rendering surface for GravityScreen; create() on the screen
        // runs later, once the surface exists.
        View gameView = activity2.initializeForView(app, cfg);
        
        activity2.onPrepareGdxScreen();
        // This lookup finds the container only because rootContainer was already added to this
        // view above.
        LinearLayout gLayout = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);                   
        gLayout.addView(gameView);

    }
  

}

/*
 * Builds the screen for one interactive activity by inflating a shared layout into this view and
 * embedding the libGDX ElectricShock game inside it. The activity turns the game into an Android
 * view with the accelerometer enabled. Before that, a global flag marks the current screen as a
 * libGDX screen. The game view is then placed into a LinearLayout found inside the inflated
 * layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc10;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView
{
	private LayoutInflater mInflater;
    
    public ScreenBrowseActivity activity;
    public ElectricShock app;
    
    private RelativeLayout rootContainer;
    

	public CustomView(ScreenBrowseActivity act) {
		super(act.getApplicationContext());
		
		activity = act;
		
		int r=R.layout.rollingvssliding_activity;
        mInflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Inflated with no parent, so the layout's root layout params are ignored; addView below
        // attaches it with this view's defaults.
        rootContainer = (RelativeLayout) mInflater.inflate(r, null); 
        
        // Must happen before the findViewById lookup at the end, because that search only reaches
        // views already attached under this one.
        addView(rootContainer);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        
        // Static flag shared across the app; it is set before the game view is created and is not
        // reset in this class.
        MSConstants.isGdxScreen = true;
        

        app = new ElectricShock();
        // initializeForView returns the game as an Android View configured by cfg; it only becomes
        // visible once added to the layout below.
        View gameView = activity.initializeForView(app, cfg);
        activity.onPrepareGdxScreen();
        
        
        // The cast assumes the inflated layout holds a LinearLayout with this id; otherwise the
        // cast or the addView call fails.
        LinearLayout rll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        rll.addView(gameView);
		
	}
	
}

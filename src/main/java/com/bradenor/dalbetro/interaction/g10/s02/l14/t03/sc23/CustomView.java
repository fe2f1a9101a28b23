/*
 * Hosts a libGDX game view inside an Android screen. It inflates a layout, sets a global flag
 * marking a libGDX screen, has the activity build a view for a new game instance, and places that
 * view in a LinearLayout taken from the layout. All setup runs in the constructor, and the
 * activity is prepared before the view is created.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t03.sc23;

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

public class CustomView extends MSView  {
    
    private LayoutInflater mInflater;
    public NonConventionalSourceOfEnergy app ;
    private RelativeLayout rootContainer;
    
    public CustomView (ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        
        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it only becomes part of this view when addView is called on
        // the next line.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        addView(rootContainer);
        
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // libGDX reads this as a request for 2-sample multisample anti-aliasing.
        cfg.numSamples = 2;
        
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;
        app = new NonConventionalSourceOfEnergy();
        View gameView = activity.initializeForView(app, cfg);
        // This lookup works only because rootContainer was added as a child above; without that,
        // findViewById returns null and layout.addView throws.
        LinearLayout layout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        layout.addView(gameView);
    }
    
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;
    public ScreenBrowseActivity activity;
}

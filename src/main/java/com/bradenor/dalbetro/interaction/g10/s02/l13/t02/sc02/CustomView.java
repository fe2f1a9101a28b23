/*
 * Embeds a libGDX scene inside an Android view. The constructor inflates a layout and adds it to
 * this view. It then sets the static MSConstants flag and has the hosting activity build a libGDX
 * view for a new MagneticFieldInSCExperi. That view goes into a LinearLayout of the inflated
 * layout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc02;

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

public class CustomView extends MSView {

    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public MagneticFieldInSCExperi app;  // Instance of LibGDX
    private MediaPlayer mp=null;
    private DisplayMetrics metrics = null;


    /**
     * The inflated layout must be added before the findViewById lookup, because that lookup
     * searches this view's children and would find nothing earlier.
     */
    public CustomView(ScreenBrowseActivity activity){
        super(activity.getApplicationContext());
        this.activity=activity;
        
        mInflater=(LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer=(RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        addView(rootContainer);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        // Asks the backend for two samples per pixel, so the rendered scene uses multisample
        // anti-aliasing.
        cfg.numSamples = 2;

        activity.onPrepareGdxScreen();
        MSConstants. isGdxScreen=true;

        // The app field is assigned inline, so it holds the same instance the backend drives.
        View view = activity.initializeForView(app = new MagneticFieldInSCExperi(), cfg);
        ((LinearLayout)findViewById(R.id.rollingvsslidingactivity)).addView(view);



    }

	
}

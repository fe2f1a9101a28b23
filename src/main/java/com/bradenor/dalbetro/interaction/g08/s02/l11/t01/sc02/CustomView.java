/*
 * Builds the view that hosts the force-effect animation. It inflates a layout and sets up libGDX
 * with accelerometer input and two multisample samples. It also sets the shared
 * MSConstants.isGdxScreen flag. The activity then wraps a new ForceEffect in a GL view, which is
 * placed inside the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc02;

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

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public ForceEffect app;
    private AndroidApplicationConfiguration cfg=null;
    private MediaPlayer mp=null;
    public ScreenBrowseActivity activity;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity=activity;

        mInflater=(LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
        // The inflated layout has to be attached first, because findViewById below searches this
        // view's children for the LinearLayout that receives the GL view.
        addView(rootContainer);

        cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        cfg.numSamples = 2;
        MSConstants.isGdxScreen=true;

        app=new ForceEffect();

        View view= activity.initializeForView(app,cfg);
        activity.onPrepareGdxScreen();
        ((LinearLayout)findViewById(R.id.rollingvsslidingactivity)).addView(view);

    }
}

/*
 * Builds an Android view that hosts the LightBeamGame libGDX application with two-sample
 * multisampling. A layout is inflated and attached, the activity is told to prepare for a libGDX
 * screen, and a global flag is set. The view returned by the activity's initializeForView is then
 * added to a LinearLayout in that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    public LightBeamGame app;
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;

    public CustomView(ScreenBrowseActivity context) {
        super(context.getApplicationContext());
        activity = context;
        mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity,
                null);
        // Attaching the inflated layout first lets findViewById below find the container among
        // this view's children.
        addView(rootContainer);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        cfg.numSamples = 2;
        // The activity is prepared before the libGDX application is created and initialized.
        activity.onPrepareGdxScreen();
        Gdx.app.log("LightBeam", "custom view");
        MSConstants.isGdxScreen = true;
        app = new LightBeamGame();
        // The view that libGDX renders into; it only becomes visible once it is added to the
        // container below.
        View v1 = context.initializeForView(app, cfg);
        LinearLayout l = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        l.addView(v1);
    }

}

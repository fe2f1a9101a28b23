/*
 * Builds the Android view that hosts the Screen2 animation: it inflates a layout, attaches it to
 * itself, then has the activity create a libGDX surface for a new Screen2 and puts that surface
 * inside a LinearLayout of the inflated layout. The activity must be ready for use when the
 * constructor runs, because initializeForView and onPrepareGdxScreen are both called on it here.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc02;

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
    public Screen2 app;
    private RelativeLayout rootContainer;
    private MediaPlayer mp = null;
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private AndroidApplicationConfiguration cfg = null;

    public CustomView(ScreenBrowseActivity _activity) {

        super(_activity.getApplicationContext());
        this.activity = _activity;

        this.mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing null as the parent returns the inflated root itself, which is then attached
        // below.
        this.rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.rollingvssliding_activity
                , null);
        // Must come before the findViewById call, which searches this view's children and would
        // return null otherwise.
        this.addView(rootContainer);

        cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        // Two samples request multisample anti-aliasing for the GL surface.
        cfg.numSamples = 2;

        MSConstants.isGdxScreen = true;

        // The new Screen2 is stored in app as part of the call, so the field holds the listener
        // that drives gameView.
        View gameView = activity.initializeForView(app = new Screen2(), cfg);
        activity.onPrepareGdxScreen();
        LinearLayout container = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        container.addView(gameView);

    }
}

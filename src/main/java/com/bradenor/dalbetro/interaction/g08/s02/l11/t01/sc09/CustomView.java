/*
 * Wraps the PullPushResultant scene in an Android RelativeLayout: it inflates a layout, builds a
 * libGDX configuration with the accelerometer on and 2 samples for antialiasing, sets the shared
 * MSConstants.isGdxScreen flag, gets the game view from the activity and puts it into the layout's
 * LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc09;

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
    public PullPushResultant app;
    private AndroidApplicationConfiguration cfg = null;
    private MediaPlayer mp = null;

    public CustomView(ScreenBrowseActivity act) {
        super(act.getApplicationContext());
        activity = act;
        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.rollingvssliding_activity, null);
        addView(rootContainer);
        cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        cfg.numSamples = 2;
        MSConstants.isGdxScreen = true;
        app = new PullPushResultant();

        // The activity builds the rendering view for the listener, and onPrepareGdxScreen runs
        // only after that.
        View gameView = activity.initializeForView(
                app, cfg);

        activity.onPrepareGdxScreen();
        // findViewById searches this view's children, so it finds the container only because
        // rootContainer was added above.
        LinearLayout rollingvsslidingactivity =
                (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        rollingvsslidingactivity.addView(gameView);
    }
}

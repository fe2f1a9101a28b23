/*
 * Hosts a libGDX scene inside this Android view. It inflates a container layout, prepares the
 * activity for a libGDX screen, creates the MagneticFieldInSC application through the activity,
 * and places the resulting view in a LinearLayout from that layout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc01;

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

    public MagneticFieldInSC app;
    public ScreenBrowseActivity activity;
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;
    private LayoutInflater mInflater;

    private RelativeLayout rootContainer;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.libgdx_activity, null);

        addView(rootContainer);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests two samples per pixel for multisample antialiasing.
        cfg.numSamples = 2;
        // Both the activity preparation and the global flag are set before initializeForView
        // creates the libGDX view.
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;

        // The assignment inside the call keeps a reference to the running scene in app.
        View gameView = activity.initializeForView(app = new MagneticFieldInSC(), cfg);

        LinearLayout graphView = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        graphView.addView(gameView);
    }

}

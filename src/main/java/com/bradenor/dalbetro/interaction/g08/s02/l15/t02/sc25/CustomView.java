/*
 * Builds an Android view that embeds a libGDX scene. It inflates a layout and adds it to this
 * view, then starts the Lighting application through the hosting activity with accelerometer input
 * and two multisample buffers. Finally it puts the returned rendering view into a LinearLayout
 * inside the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc25;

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

public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    public Lighting app;
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;

    public CustomView(ScreenBrowseActivity context) {
        super(context.getApplicationContext());
        activity = context;
        mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity,
                null);
        // The inflated layout must be attached before the findViewById call below, which searches
        // this view's children for the LinearLayout container.
        addView(rootContainer);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        cfg.numSamples = 2;
        MSConstants.isGdxScreen = true;
        app = new Lighting();
        View v1 = context.initializeForView(app, cfg);

        activity.onPrepareGdxScreen();

        // If the inflated layout had no view with this id, l would be null and the addView call
        // would throw a NullPointerException.
        LinearLayout l = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        l.addView(v1);

    }
}

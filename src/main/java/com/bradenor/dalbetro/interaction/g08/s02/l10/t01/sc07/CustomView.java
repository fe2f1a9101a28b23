/*
 * Embeds the libGDX application Screen7 in the Android view hierarchy. It inflates and attaches a
 * layout, builds an AndroidApplicationConfiguration, lets the activity create the GL view for
 * Screen7, and places that view into the layout's LinearLayout. As a side effect of construction
 * it sets the global MSConstants.interactionMode flag to true.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc07;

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

/**
 * Hosts the libGDX screen {@link Screen7} inside this view.
 */
public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public ScreenBrowseActivity activity;

    private AndroidApplicationConfiguration cfg = null;
    public Screen7 app;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);

        addView(rootContainer);

        cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        // Requests two samples per pixel for multisample anti-aliasing on the GL surface.
        cfg.numSamples = 2;

        MSConstants.interactionMode = true;

        app =  new Screen7();
        View initializeForView = activity.initializeForView(app, cfg);

        // findViewById searches this view's children, so it finds the LinearLayout only because
        // rootContainer was added above; called before addView, it would return null.
        LinearLayout mainBox = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
        mainBox.addView(initializeForView);

    }

}

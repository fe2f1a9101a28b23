/*
 * Builds the Android view that hosts the libGDX scene. It inflates a layout and adds it to itself,
 * then creates the libGDX view for a new Main and inserts that view into a LinearLayout inside the
 * layout. The order matters: findViewById can find the container only after the inflated layout
 * has been added to this view, and the global flag and onPrepareGdxScreen run before the libGDX
 * view is created.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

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
    private LayoutInflater mInflater;
    public ScreenBrowseActivity activity;

    public CustomView(ScreenBrowseActivity context) {
        // The superclass gets the application context, while the activity itself is kept in
        // activity for the libGDX calls below.
        super(context.getApplicationContext());

        activity = context;

        mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the XML root's layout params are not applied until addView
        // attaches it.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        //initialization of main View
        this.addView(rootContainer);

        //gdx initialization
        // Create layout for the activity with libgdx
        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Requests two-sample multisample anti-aliasing for the GL surface.
        config.numSamples = 2;

        MSConstants.isGdxScreen = true;

        context.onPrepareGdxScreen();

        // initializeForView starts the libGDX application Main and returns the view it renders
        // into.
        View gdxView = context.initializeForView(new Main(), config);

        //container of libgdx layout
        LinearLayout glGameContainer = findViewById(R.id.rollingvsslidingactivity);
        glGameContainer.addView(gdxView);

    }
}

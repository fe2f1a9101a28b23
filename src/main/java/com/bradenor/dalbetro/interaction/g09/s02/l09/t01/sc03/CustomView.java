/*
 * Embeds a libGDX scene in an Android view tree: the constructor inflates a layout, adds it as
 * this view's child, asks the activity to start an ImpactOfUnbaForce application with a two-sample
 * configuration, and places the resulting GL view inside a LinearLayout from that layout. The
 * started application is kept in the public field app.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t01.sc03;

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

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public ImpactOfUnbaForce app;
    public ScreenBrowseActivity activity;

    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());

        this.activity = activity;

        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing a null parent returns the layout's own root, which is then attached by hand.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.libgdx_activity, null);
        // Must come before findViewById below, which only searches this view's children.
        addView(rootContainer);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests two multisample antialiasing samples for the GL surface.
        cfg.numSamples = 2;

        activity.onPrepareGdxScreen();

        MSConstants.isGdxScreen = true;
        // The application is stored in app in the same expression that hands it to the activity,
        // so app refers to the running instance.
        View gameView = activity.initializeForView(app = new ImpactOfUnbaForce(), cfg);

        LinearLayout aniView = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        aniView.addView(gameView);

    }


}

/*
 * Builds the screen's Android view: it inflates a layout, starts a libGDX game (PullPushResultant)
 * through the hosting activity, and places the game's rendering view inside a LinearLayout of that
 * layout. The constructor calls the activity's initializeForView and then onPrepareGdxScreen, in
 * that order, before the game view is attached.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc08;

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

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());

        this.activity = activity;


        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.rollingvssliding_activity, null);

        // The inflated layout is attached before findViewById is used below, because that lookup
        // searches this view's children.
        addView(rootContainer);

        cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        // Asks for two multisample anti-aliasing samples on the game surface.
        cfg.numSamples = 2;
        MSConstants.isGdxScreen = true;

        app = new PullPushResultant();

        View gameView = activity.initializeForView(app, cfg);
        activity.onPrepareGdxScreen();

        LinearLayout canvasLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        canvasLayout.addView(gameView);

    }

}

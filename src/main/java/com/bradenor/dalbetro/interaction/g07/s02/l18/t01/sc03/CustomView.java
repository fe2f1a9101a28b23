/*
 * Android view that inflates the libgdx_activity layout, has the activity build a libGDX view for
 * a new WasteWaterMatching game with 2 multisample samples, and puts that view inside the layout's
 * LinearLayout. The game instance stays reachable through app.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc03;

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

/**
 * Hosts the libGDX {@link WasteWaterMatching} interaction inside an {@link MSView}.
 */

public class CustomView extends MSView {
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;
    public ScreenBrowseActivity activity;
    public WasteWaterMatching app;

    public CustomView(ScreenBrowseActivity screenBrowseActivity) {
        super(screenBrowseActivity.getApplicationContext());
        this.activity = screenBrowseActivity;
        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.libgdx_activity, null);

        // Must come before the findViewById below, which searches this view's children and would
        // not see the inflated layout otherwise.
        addView(rootContainer);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Requests 2 samples per pixel for multisample anti-aliasing of the GL surface.
        config.numSamples = 2;

        MSConstants.isGdxScreen = true;

        activity.onPrepareGdxScreen();
        // The assignment inside the call stores the game in app as it is handed to the activity.
        View gameView = activity.initializeForView(app = new WasteWaterMatching(), config);

        LinearLayout wrapperLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        wrapperLayout.addView(gameView);
    }

}

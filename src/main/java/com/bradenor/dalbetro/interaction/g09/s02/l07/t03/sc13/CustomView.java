/*
 * Embeds the libGDX BodySegmentation2a app in an Android screen. It inflates a host layout,
 * prepares the activity for a libGDX screen, sets the global isGdxScreen flag, then has the
 * activity create the game view and places it in the layout's LinearLayout. onPrepareGdxScreen and
 * the flag are both set before initializeForView runs.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc13;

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
    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public BodySegmentation2a app;
    public ScreenBrowseActivity activity;
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        addView(rootContainer);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Two samples per pixel turns on multisample anti-aliasing for the GL surface.
        cfg.numSamples = 2;
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;
        app = new BodySegmentation2a();
        View gameView = activity.initializeForView(app, cfg);

        // The game view returned by initializeForView only appears once it is added to this
        // container.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        linearLayout.addView(gameView);
    }
}

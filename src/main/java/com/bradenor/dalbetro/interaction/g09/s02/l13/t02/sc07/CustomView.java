/*
 * Hosts a libGDX scene inside an Android view. It inflates R.layout.libgdx_activity and builds a
 * MeansOfSpread application. The activity then turns that application into a View through
 * initializeForView, and the view is placed in the LinearLayout found by
 * R.id.rollingvsslidingactivity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc07;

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
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;
    public ScreenBrowseActivity activity;
    public MeansOfSpread app;


    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService("layout_inflater");
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        addView(rootContainer);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // numSamples = 2 asks libGDX for two samples per pixel for multisample anti-aliasing.
        cfg.numSamples = 2;
        // The flag is set and onPrepareGdxScreen is called before initializeForView, so both are
        // in place when the game view is built.
        MSConstants.isGdxScreen = true;
        activity.onPrepareGdxScreen();
        app = new MeansOfSpread();
        View gameView = activity.initializeForView(app, cfg);
        // findViewById on this view searches rootContainer, so the addView above must come first
        // or the lookup returns null.
        LinearLayout container = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
        container.addView(gameView);

    }
}

/*
 * Fills a screen with a libGDX scene. It inflates a layout and adds it as its only child, then
 * asks the activity to turn a new ReflexArc into an Android View, and places that view in a
 * LinearLayout inside the inflated layout. The order matters: the activity is prepared and the
 * interactive flag is set before the libGDX view is created, and the container is looked up only
 * after the layout has been added, so findViewById can reach it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l07.t01.sc07;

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
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public ReflexArc app;

    public CustomView(ScreenBrowseActivity contextt) {
        super(contextt.getApplicationContext());
        activity = contextt;

        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.libgdx_activity, null);
        addView(rootContainer);

        /*
         * Embed the libGDX scene into the layout
         */
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Two samples per pixel for multisample anti-aliasing of the embedded scene.
        cfg.numSamples = 2;
        activity.onPrepareGdxScreen();
        MSConstants.tableinteractive = true;
        app = new ReflexArc();
        View awte = activity.initializeForView(app, cfg);
        // The inflated layout must contain this id; otherwise the lookup returns null and the next
        // line throws.
        LinearLayout layoutSpinnerBox = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
        layoutSpinnerBox.addView(awte);
    }
}

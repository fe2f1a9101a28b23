/*
 * Builds a view that hosts a libGDX scene. It inflates a layout and adds it to itself, configures
 * the libGDX backend, and sets a shared flag. It then has the activity prepare, and embeds the
 * view rendering Main into a LinearLayout inside that layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc24;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dalbetro.seventh.transportation.t1_5.Main;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView {
    public ScreenBrowseActivity activity = null;
    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        // The layout was inflated without a parent, so it must be attached here for findViewById
        // below to locate the LinearLayout; otherwise that lookup returns null.
        addView(rootContainer);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests two multisample antialiasing samples for the GL surface.
        cfg.numSamples = 2;
        MSConstants.isGdxScreen = true;
        // Runs after the shared flag is set and before the libGDX view is created in the next
        // step.
        this.activity.onPrepareGdxScreen();
        // Embed the libGDX scene into the layout's container
        View fview = activity.initializeForView(new Main(), cfg);
        ((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(fview);
    }
}

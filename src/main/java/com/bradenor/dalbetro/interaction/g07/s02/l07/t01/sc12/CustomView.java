/*
 * Embeds the libGDX application Main in an Android view: it inflates a layout, adds it as its own
 * child, initializes Main through the activity with two-sample antialiasing, and places the
 * resulting GL view inside a LinearLayout from that layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12;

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
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService("layout_inflater");
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        addView(rootContainer);

        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        configuration.numSamples = 2;
        MSConstants.isGdxScreen = true;
        activity.onPrepareGdxScreen();
        View libgdx_view = activity.initializeForView(new Main(), configuration);

        // findViewById searches this view's children, so the LinearLayout is only found because
        // rootContainer was added above.
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        mainLayout.addView(libgdx_view);
    }
}

/*
 * Android view that hosts the libGDX word-search game inside the activity's screen. It inflates a
 * layout, adds that layout to itself, then asks the activity to start Main with a two-sample
 * configuration. The resulting GL view is placed into a LinearLayout found in the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    private  LayoutInflater mInflater;
    public com.bradenor.dalbetro.activity.ScreenBrowseActivity activity;

    public CustomView(com.bradenor.dalbetro.activity.ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.libgdx_activity,
				null);
		// The inflated layout has to be attached before findViewById below can find the target
		// LinearLayout inside it.
		addView(rootContainer);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.numSamples = 2;

        MSConstants.isGdxScreen = true;

        // The activity is told to prepare before initializeForView creates the GL view.
        activity.onPrepareGdxScreen();

        View gdxView = activity.initializeForView(new Main(), config);

        // Casts to LinearLayout, so the layout must have a LinearLayout with this id.
        LinearLayout row1 = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        row1.addView(gdxView);
    }
}

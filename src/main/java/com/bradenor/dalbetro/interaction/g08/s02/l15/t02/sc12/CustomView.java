/*
 * Embeds a libGDX scene in this Android view. The constructor inflates a layout, has the hosting
 * activity wrap a new ElectroscopeTestExpla in a GL view, and places that view inside a
 * LinearLayout of the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc12;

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

public class CustomView extends MSView
{
    public ScreenBrowseActivity activity;

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer; 

    /**
     * The libGDX listener that renders into the embedded view.
     */
    public ElectroscopeTestExpla app;

    public CustomView(ScreenBrowseActivity activity)
    {
        super(activity.getApplicationContext());
        this.activity = activity;


        mInflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so it is attached only by the addView below.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);

        // Must come before the closing findViewById, which searches this view's descendants and
        // would find nothing otherwise.
        addView(rootContainer);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        // Requests two-sample multisample anti-aliasing for the GL surface.
        cfg.numSamples = 2;
		// Static shared flag, set before the libGDX app is created.
		MSConstants.isGdxScreen=true;
        app = new ElectroscopeTestExpla();
        View itLibGdxGameView = activity.initializeForView(app, cfg);
        activity.onPrepareGdxScreen();
        ((LinearLayout)findViewById(R.id.rollingvsslidingactivity)).addView(itLibGdxGameView);
    }

}

/*
 * Android view that hosts the libGDX BurningCandle12 game inside an inflated layout. The
 * constructor inflates the container, builds the GDX config, creates the game view through the
 * activity and adds it to the layout's inner LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc12;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends RelativeLayout {
    /**
     * Set while being passed to initializeForView(), so it refers to the running game once the
     * constructor returns.
     */
    public BurningCandle12 app;
    private RelativeLayout rootContainer;
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private AndroidApplicationConfiguration cfg = null;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;


        mInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.rollingvssliding_activity, null);
        addView(rootContainer);
        cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        // Two samples of multisample anti-aliasing for the GL surface.
        cfg.numSamples = 2;
        // Set before initializeForView() so the flag already holds while the game starts.
        MSConstants.isGdxScreen = true;
        View view = activity.initializeForView(app = new BurningCandle12(),
                cfg);
        activity.onPrepareGdxScreen();
        // The game view must go into this inner LinearLayout; the cast fails if the layout
        // declares another type under this id.
        LinearLayout gameLay = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        gameLay.addView(view);
    }
}

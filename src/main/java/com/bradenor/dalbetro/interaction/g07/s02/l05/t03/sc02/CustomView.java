/*
 * Android view that hosts the ColourfulMagic libGDX app inside a ScreenBrowseActivity screen. The
 * constructor inflates the libgdx_activity layout as its root, marks the activity as showing a
 * libGDX screen, and creates the app with 2-sample anti-aliasing. It then places the view returned
 * by initializeForView into the layout's rollingvsslidingactivity container.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t03.sc02;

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

    public ColourfulMagic app;
    private MediaPlayer mp = null;
    private RelativeLayout rootContainer;
    public ScreenBrowseActivity activity;
    private LayoutInflater mInflater;
    private DisplayMetrics metrics = null;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater
                .inflate(R.layout.libgdx_activity, null);
        addView(rootContainer);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.numSamples = 2;
        // Both the activity hook and the global flag are set before initializeForView starts the
        // app.
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;
        app = new ColourfulMagic();
        View libGdxview = activity.initializeForView(app, config);

        // The lookup finds this container only because rootContainer was added as a child above.
        LinearLayout rollingvsslidingactivity = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        rollingvsslidingactivity.addView(libGdxview);
    }

}

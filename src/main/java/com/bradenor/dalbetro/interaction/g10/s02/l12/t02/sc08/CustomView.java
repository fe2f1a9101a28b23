/*
 * Android view that inflates a layout, starts the Resistance libGDX application and hosts its
 * rendering view inside that layout. The constructor does all the work. It prepares the activity
 * for a libGDX screen and raises the shared isGdxScreen flag. It then has the activity build the
 * libGDX view and appends it to a LinearLayout from the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc08;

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
    public Resistance app;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService("layout_inflater");
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        // The inflated layout must be attached before the findViewById call below, which searches
        // this view's children for the container.
        addView(rootContainer);
        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        // Asks for two samples per pixel, giving the GL surface multisample antialiasing.
        configuration.numSamples = 2;
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;
        // Embed the libGDX scene into the inflated layout
        View view = activity.initializeForView(app = new Resistance(), configuration);
        ((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(view);
    }
}

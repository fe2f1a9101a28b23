/*
 * Embeds the ElectricPower libGDX app in an Android view. It inflates a layout and adds it to this
 * view, then hosts the GL view returned by the activity's initializeForView inside that layout's
 * LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t04.sc04;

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

    public ScreenBrowseActivity activity;
    public ElectricPower app;
    private LayoutInflater mInflater;
    private  MediaPlayer mp = null;
    private  DisplayMetrics metrics = null;
    private RelativeLayout rootContainer;

    @SuppressWarnings("deprecation")
    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added at once. findViewById on this view finds the
        // LinearLayout only after this attachment.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        this.addView(rootContainer);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Asks for two samples per pixel, giving multisample anti-aliasing on the GL surface.
        config.numSamples = 2;
        // Runs before the ElectricPower app and its GL view are created.
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;
        app = new ElectricPower();
        LinearLayout RollingllSlidingfragmentview = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        View gdxview = activity.initializeForView(app, config);
        RollingllSlidingfragmentview.addView(gdxview);
    }

}

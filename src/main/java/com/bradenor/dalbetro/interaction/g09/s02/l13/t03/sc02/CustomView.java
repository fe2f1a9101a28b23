/*
 * Embeds a libGDX scene in an Android view. It inflates a layout and adds it as this view's child,
 * then tells the activity to prepare for a libGDX screen and sets the shared isGdxScreen flag.
 * Next it creates a TreatingInfection instance and has the activity turn it into a View. That View
 * goes into a LinearLayout taken from the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc02;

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
    public TreatingInfection app;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;

    public CustomView(final ScreenBrowseActivity activity)
    {
        super(activity.getApplicationContext());
        this.activity = activity;

        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        // This must come before the findViewById below, because that lookup searches only this
        // view's own children.
        addView(rootContainer);

        final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests multisample anti-aliasing with two samples for the game surface.
        cfg.numSamples = 2;
        activity.onPrepareGdxScreen();

        // A static flag, so any code that reads MSConstants.isGdxScreen sees it set from this
        // point on.
        MSConstants.isGdxScreen = true;


        app = new TreatingInfection();

        final View gameView = activity.initializeForView(app, cfg);
        // The cast requires the layout's view with this id to be a LinearLayout; if no such view
        // exists, the call returns null and the addView below throws.
        LinearLayout sampleView = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);

        sampleView.addView(gameView);



    }


}

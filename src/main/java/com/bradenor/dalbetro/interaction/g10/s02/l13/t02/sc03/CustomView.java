/*
 * Embeds a libGDX scene in an Android view by inflating a layout, preparing the host activity and
 * setting a global libGDX-screen flag. It then hands a new MagneticFieldInSCExpla to the activity
 * and places the view the activity returns inside the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc03;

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
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private DisplayMetrics metrics = null;

    public MagneticFieldInSCExpla app;
    public ScreenBrowseActivity activity;

    public CustomView(ScreenBrowseActivity mContext) {
        super(mContext.getApplicationContext());

        activity = mContext;

        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent and then attached through addView, so its
        // children can be found from this view.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        addView(rootContainer);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Two samples per pixel requests multisample anti-aliasing for the scene's surface.
        config.numSamples = 2;

        activity.onPrepareGdxScreen();

        MSConstants.isGdxScreen = true;

        app  = new MagneticFieldInSCExpla();
        // findViewById reaches the target LinearLayout only through rootContainer, so the addView
        // above must come first.
        View gameView    = activity.initializeForView(app, config);
        ((LinearLayout) findViewById(R.id.rollingvsslidingactivity)).addView(gameView);

    }
}

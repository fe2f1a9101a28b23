/*
 * Builds an Android view that hosts the libGDX SpeedQuest game inside an inflated layout. The
 * constructor inflates the layout, attaches it to this view, asks the activity to prepare for a
 * libGDX screen and to turn a new SpeedQuest into a View, and then places that View into a
 * LinearLayout found inside the inflated layout. The inflated layout must be attached before the
 * lookup, because findViewById searches this view's children.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc03;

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
    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public ScreenBrowseActivity activity;
    public SpeedQuest app;

    private DisplayMetrics metrics = null;
    private MediaPlayer mp = null;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());

        this.activity = activity;

        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);

        this.addView(rootContainer);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests two-sample multisample anti-aliasing for the game's GL surface.
        cfg.numSamples = 2;
        View gameView;


        activity.onPrepareGdxScreen();
        // Sets a shared static flag before the game view is created, so other code reading
        // MSConstants sees that a libGDX screen is active.
        MSConstants.isGdxScreen = true;
        // The new game is also kept in the public field app, so callers can reach the running game
        // through this view.
        gameView = activity.initializeForView(app = new SpeedQuest(), cfg);

        // The lookup succeeds only because rootContainer was added to this view at the start of
        // the constructor.
        LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        layoutContainer.addView(gameView);
    }
}

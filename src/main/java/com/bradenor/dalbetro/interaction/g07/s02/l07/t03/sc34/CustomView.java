/*
 * Android view that inflates a layout and embeds the libGDX AdaptationOfAnimals game in it. The
 * constructor prepares the activity for a libGDX screen, sets the global flag, creates the game
 * view with two multisampling samples and adds that view to the layout's LinearLayout container.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc34;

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
    private DisplayMetrics metrics = null;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private MediaPlayer mp = null;
    public AdaptationOfAnimals app;
    public ScreenBrowseActivity activity;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;

        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added as this view's child.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);

        this.addView(rootContainer);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.numSamples = 2;
        // The activity is prepared and the global flag is set before initializeForView creates the
        // game view; app keeps the game instance.
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;
        View gameView = activity.initializeForView(app = new AdaptationOfAnimals(), cfg);
        ((LinearLayout) this.findViewById(R.id.rollingvsslidingactivity)).addView(gameView);
    }
}

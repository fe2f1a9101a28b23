/*
 * Hosts the libGDX game for this screen inside an Android view. It inflates a layout and adds it
 * as a child. It then has the activity create the game's view around a new Main. Finally it places
 * that view in the layout's rollingvsslidingactivity container.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02;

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

public class CustomView extends MSView {

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public ScreenBrowseActivity activity;

    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;

        mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
        this.addView(rootContainer);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The flag and the activity's preparation call come before initializeForView, so both take
        // effect before the game view is created.
        MSConstants.isGdxScreen = true;
        activity.onPrepareGdxScreen();

        View gameView = activity.initializeForView(new Main(), config);
        // This lookup succeeds only because rootContainer was added to this view above.
        LinearLayout rollingvsslidingactivity = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
        rollingvsslidingactivity.addView(gameView);

    }

}

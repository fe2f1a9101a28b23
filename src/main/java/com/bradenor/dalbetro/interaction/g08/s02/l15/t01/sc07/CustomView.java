/*
 * Hosts the PlatesMovement7 libGDX scene inside an Android view: the constructor inflates a layout
 * into itself, prepares the activity, builds the app with 2 multisample samples and places the
 * view the activity returns into a container from that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc07;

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

public class CustomView extends MSView{
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;

    public ScreenBrowseActivity activity;
    public PlatesMovement7 app;

    // Constructor
    public CustomView(ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());

        this.activity = activity;


        mInflater = (LayoutInflater) this.activity.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, then attached to this view by addView below.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);

        addView(rootContainer);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.numSamples = 2;
        // Shared static flag, set before the activity prepares the GDX screen.
        MSConstants.isGdxScreen = true;

        this.activity.onPrepareGdxScreen();

        app = new PlatesMovement7();

        View view = this.activity.initializeForView(app, config);

        // Only findable after addView, since the container lives inside rootContainer.
        LinearLayout screenContainer = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);

        screenContainer.addView(view);
    }
}

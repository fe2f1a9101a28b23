/*
 * Hosts a libGDX scene inside the screen. It inflates a container layout, asks the activity to
 * prepare a libGDX screen and sets the shared isGdxScreen flag. It then creates an EarthRevolution
 * app and adds the view from initializeForView to the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc16;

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
    public EarthRevolution app;
    public ScreenBrowseActivity activity;
    private LayoutInflater inflator = null;
    private RelativeLayout rootContainer;
    private MediaPlayer mp = null;
    private DisplayMetrics metrics = null;

    public CustomView(final ScreenBrowseActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;

        inflator = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(
                R.layout.rollingvssliding_activity, null);

        addView(rootContainer);
        AndroidApplicationConfiguration androidApplicationConfiguration = new AndroidApplicationConfiguration();
        // Two samples per pixel of multisampling, which smooths the edges of the 3D sphere and the
        // drawn lines.
        androidApplicationConfiguration.numSamples = 2;

        activity.onPrepareGdxScreen();

        MSConstants.isGdxScreen = true;

        app = new EarthRevolution();
        View libgdxView = activity.initializeForView(app, androidApplicationConfiguration);

        // findViewById finds this container only because rootContainer was added to this view
        // above.
        LinearLayout aLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        aLayout.addView(libgdxView);
    }
}

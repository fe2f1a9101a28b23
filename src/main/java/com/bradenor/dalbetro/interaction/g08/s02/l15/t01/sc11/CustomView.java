/*
 * Hosts the libGDX Sismograph animation inside this screen. It inflates the screen layout, builds
 * a configuration with the accelerometer on and two samples, and sets MSConstants.isGdxScreen. It
 * then asks the activity to create the game view and places that view in a LinearLayout of the
 * layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc11;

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

public class CustomView extends MSView
{
   private RelativeLayout rootContainer;
   public ScreenBrowseActivity activity; 
   private LayoutInflater mInflater;
   public Sismograph app;

   public CustomView(ScreenBrowseActivity ctx)
   {
    // The base view and the inflater use the application context. The activity itself is kept
    // because the libGDX view must be created through it.
    super(ctx.getApplicationContext());

    activity = ctx;


     mInflater = (LayoutInflater) ctx.getApplicationContext()
         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     rootContainer = (RelativeLayout) mInflater
         .inflate(R.layout.rollingvssliding_activity, null);
     addView(rootContainer);

     AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
     // Needed because Sismograph reads the accelerometer on every graph tick.
     cfg.useAccelerometer = true;
     // Requests two multisample anti-aliasing samples for the GL surface.
     cfg.numSamples = 2;
     MSConstants.isGdxScreen = true;

     app = new Sismograph();

     // The game view exists only after this call, so it must come before the view is added below.
     View gameView = ctx.initializeForView(app, cfg);
     ctx.onPrepareGdxScreen();

     // The lookup runs on this view, so it finds the id inside the root container added above, and
     // that id must be a LinearLayout.
     LinearLayout rollingvsslidingactivity = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
     rollingvsslidingactivity.addView(gameView);
   }

}

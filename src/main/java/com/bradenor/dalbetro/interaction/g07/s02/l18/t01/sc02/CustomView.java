/*
 * Hosts a WasteWaterInteraction libGDX application inside an inflated layout. The constructor
 * inflates the layout and adds it to itself, then sets the shared MSConstants.isGdxScreen flag
 * before calling onPrepareGdxScreen. Next the activity turns the application and config into a
 * game view, which is placed inside a LinearLayout found in the attached layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc02;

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

	private LayoutInflater mInflater;
	public WasteWaterInteraction app;
	private RelativeLayout rootContainer;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public ScreenBrowseActivity activity;

	public CustomView (ScreenBrowseActivity activity) {
		
		super (activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		
		// This must come before findViewById below, which searches only this view's attached
		// children; otherwise the lookup yields null and adding the game view throws.
		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Asks for two multisample antialiasing samples on the GL surface.
		cfg.numSamples = 2;
		
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		View gameView = null;
		
		app = new WasteWaterInteraction();
		gameView = activity.initializeForView(app, cfg);
		
		LinearLayout admobLL = null;
		admobLL = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		admobLL.addView(gameView);
	}
}

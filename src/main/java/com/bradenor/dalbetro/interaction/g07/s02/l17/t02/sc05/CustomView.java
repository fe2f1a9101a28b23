/*
 * Hosts a LifeLine libGDX application inside an inflated layout. The constructor inflates the
 * layout and attaches it to itself. It then sets the shared MSConstants.isGdxScreen flag, lets the
 * activity prepare, and has the activity build the game view. Finally it places that view in a
 * LinearLayout found in the layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l17.t02.sc05;

import android.content.Context;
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
	public LifeLine app;
	private RelativeLayout rootContainer;
	private DisplayMetrics metrics = null;
	public ScreenBrowseActivity activity;

	public CustomView (ScreenBrowseActivity activity) {
		
		super (activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		
		// This must come before findViewById below, which searches only views already attached to
		// this one; without it the lookup returns null and the final addView throws.
		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Asks for two multisample antialiasing samples on the GL surface.
		cfg.numSamples = 2;
		
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		View gameView = null;
		
		app = new LifeLine();
		gameView = activity.initializeForView(app, cfg);
		
		LinearLayout admobLL = null;
		admobLL = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		admobLL.addView(gameView);
	}
}

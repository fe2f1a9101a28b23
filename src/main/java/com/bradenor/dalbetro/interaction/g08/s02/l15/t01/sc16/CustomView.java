/*
 * Hosts a libGDX screen inside this view. It inflates a layout and adds it here, then marks the
 * app as showing a Gdx screen and lets the activity prepare for it. After that it creates a
 * TsunamiScreen15 and has the activity build its render view, which goes into a LinearLayout found
 * in the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc16;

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
	public TsunamiScreen15 app;

	public CustomView(ScreenBrowseActivity _activity) {
		super(_activity.getApplicationContext());
		activity = _activity;
		

		mInflater = (LayoutInflater) _activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);

		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Asks for two samples per pixel for multisample anti-aliasing on the GL surface.
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;		
		activity.onPrepareGdxScreen();
		app = new TsunamiScreen15();

		View gameView = activity.initializeForView(app, cfg);
		// findViewById searches this view's own children, so it only finds the LinearLayout
		// because the inflated layout was added above.
		LinearLayout gameLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);

		gameLayout.addView(gameView);
	}
}

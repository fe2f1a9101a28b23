/*
 * Hosts the ThiredLawOfMotionExp libGDX scene inside an Android view. It inflates the
 * libgdx_activity layout as its child and makes a configuration with two multisample samples. It
 * then sets the libGDX flag and prepares the activity. The View the activity builds from the app
 * is added to the rollingvsslidingactivity LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc05;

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

	public ThiredLawOfMotionExp app;
	public ScreenBrowseActivity activity;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;


	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater
				.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		app = new ThiredLawOfMotionExp();
		View gameView = activity.initializeForView(app, cfg);
		// Found only after rootContainer was added, since the inflated layout is not in this
		// view's hierarchy before that.
		LinearLayout ll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		ll.addView(gameView);
	}
}

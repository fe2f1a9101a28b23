/*
 * Hosts a libGDX scene inside an Android view hierarchy. The constructor inflates a layout into
 * this view and configures the libGDX backend. It lets the activity prepare for a libGDX screen,
 * then has the activity build the libGDX view for a new PreventingInfection app and places it in a
 * LinearLayout from that layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc05;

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

public class CustomView extends MSView
{
	public ScreenBrowseActivity activity;

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	public PreventingInfection app;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// inflate our layout file
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);
		

		// get the options for the view
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample antialiasing.
		config.numSamples = 2;
		// The shared flag is set and the activity prepared before initializeForView creates the
		// libGDX view.
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		// initialize our libgdx view
		View view = activity.initializeForView(app = new PreventingInfection(),
				config);
		// Found only because rootContainer was added as a child above; without that addView this
		// lookup returns null.
		LinearLayout sceneView = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		sceneView.addView(view);
	}

}

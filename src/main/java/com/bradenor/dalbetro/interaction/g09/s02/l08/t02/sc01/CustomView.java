/*
 * Hosts a libGDX PathMovementQuestExp inside an Android view. It inflates the shared
 * libgdx_activity layout and prepares the activity for a GDX screen. It then places the GL view
 * from initializeForView into the LinearLayout with id rollingvsslidingactivity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc01;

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
	private RelativeLayout rootContainer;
	private MediaPlayer mp=null;
	private DisplayMetrics metrics=null;
	public PathMovementQuestExp app;
	public ScreenBrowseActivity activity;

	public CustomView(ScreenBrowseActivity _activity) {
		// The view is built on the application context, while the activity is kept for the libGDX
		// setup calls.
		super(_activity.getApplicationContext());
		this.activity = _activity;
				
		mInflater = (LayoutInflater) _activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// numSamples = 2 requests two-sample multisample antialiasing for the GL surface.
		cfg.numSamples = 2;
		_activity.onPrepareGdxScreen();
		// The global flag is set after onPrepareGdxScreen and is never cleared here.
		MSConstants.isGdxScreen = true;
		app = new PathMovementQuestExp();	
		View view = _activity.initializeForView(app, cfg);

		// The lookup searches the rootContainer added above, so it must follow addView, and the
		// cast fails if that id is not a LinearLayout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		layout.addView(view);
		
	
	}
	
	

}

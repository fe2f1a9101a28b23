/*
 * Builds the Android view for a libGDX scene: it inflates an XML layout, starts a Topic3Screen4
 * through the activity's libGDX backend and places the resulting game view inside that layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc05;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends MSView {

	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ScreenBrowseActivity activity;
	public Topic3Screen4 app;

	public CustomView(final ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());

		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisampled anti-aliasing of the GL surface.
		cfg.numSamples = 2;
		// The activity hook runs and the global isGdxScreen flag is set before the libGDX view is
		// created.
		activity.onPrepareGdxScreen();
		Gdx.app.log("devlog", "custom view");
		MSConstants.isGdxScreen = true;
		// The listener instance is kept in the public app field; findViewById can find the target
		// LinearLayout here because rootContainer was added as a child first.
		View gameView = activity.initializeForView(app = new Topic3Screen4(),
				cfg);

		((LinearLayout) findViewById(R.id.rollingvsslidingactivity))
				.addView(gameView);
	}
}

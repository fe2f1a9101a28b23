/*
 * Hosts the libGDX UnderstandingMotion app inside an Android view. The constructor inflates the
 * layout and adds it as a child, then sets the shared isGdxScreen flag and creates the app. It has
 * the activity build a game view with two-sample multisampling, and places that view into a
 * LinearLayout found inside the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc04;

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

	public UnderstandingMotion app;
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private DisplayMetrics metrics = null;

	private MediaPlayer mp = null;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		app = new UnderstandingMotion();

		View gameView = activity.initializeForView(app, config);
		// findViewById searches this view's children, so it finds the container only because
		// rootContainer was added above.
		LinearLayout ll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		ll.addView(gameView);
	}

}

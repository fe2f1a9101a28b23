/*
 * Hosts a libGDX game inside an inflated layout. The constructor inflates the layout, prepares the
 * activity for a Gdx screen and creates the game. It then places the game's view inside a linear
 * layout found in that layout.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t02.sc19;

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

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private MediaPlayer mp = null;
	public ScreenBrowseActivity activity;
	private DisplayMetrics metrics = null;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ConventionalSourceOfEnergy app;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated without a parent and then added to this view, so the findViewById
		// below can reach its children.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two multisampling samples for the game's rendering surface.
		cfg.numSamples = 2;
		// The activity is prepared and the global Gdx flag is set before initializeForView creates
		// the game view.
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		app = new ConventionalSourceOfEnergy();
		View gameView = activity.initializeForView(app, cfg);

		// The inflated layout must contain a LinearLayout with this id, or the cast or the addView
		// call fails.
		LinearLayout c = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		c.addView(gameView);
		MediaHelper.triggerRedraw();
	}
}

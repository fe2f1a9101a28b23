/*
 * Hosts a libGDX game, RollerCoasterGame, inside this screen. The constructor inflates a container
 * layout, has the owning activity build the game's render view, and inserts that view into the
 * layout's LinearLayout. It also registers a destroy callback that disposes the view and releases
 * the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc14;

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
	public RollerCoasterGame app;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public CustomView(ScreenBrowseActivity activity) {
		// The application context serves the superclass and inflater, while the activity itself is
		// kept for the libGDX setup calls below.
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample anti-aliasing on the GL surface.
		cfg.numSamples = 2;
		// The flag is set and onPrepareGdxScreen is called before initializeForView creates the
		// game view.
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();

		app = new RollerCoasterGame();
		View gameView = activity.initializeForView(app, cfg);

		// This lookup succeeds only because rootContainer was already added to this view.
		LinearLayout myLayout = (LinearLayout) this
				.findViewById(R.id.rollingvsslidingactivity);
		myLayout.addView(gameView);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				}
		});
		MediaHelper.triggerRedraw();
	}

}

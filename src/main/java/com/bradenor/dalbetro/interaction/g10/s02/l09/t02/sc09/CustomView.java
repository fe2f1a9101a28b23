/*
 * Hosts the libGDX scene HumanEvolutionTree inside an Android view. It inflates a layout, prepares
 * the activity for a GDX screen, builds the app and embeds the view libGDX returns into a
 * LinearLayout of that layout. It also registers a MediaHelper screen-destroy callback that
 * releases the main player and calls disposeAll.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc09;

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

	private LayoutInflater mInflater = null;
	private RelativeLayout rootContainer = null;
	public ScreenBrowseActivity activity = null;
	public HumanEvolutionTree app;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;

	public CustomView(ScreenBrowseActivity screenBrowseActivity) {
		super(screenBrowseActivity.getApplicationContext());

		this.activity = screenBrowseActivity;
		mInflater = (LayoutInflater) screenBrowseActivity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		// The inflated layout must be attached before the findViewById below, which searches only
		// this view's children.
		addView(rootContainer);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Asks for two samples per pixel, giving multisample anti-aliasing on the GL surface.
		config.numSamples = 2;
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		app = new HumanEvolutionTree();
		// libGDX later calls create and render on app, and it draws into the View returned here.
		View gameView = activity.initializeForView(app, config);
		LinearLayout baseLayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		baseLayout.addView(gameView);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
		MediaHelper.triggerRedraw();
	}

}

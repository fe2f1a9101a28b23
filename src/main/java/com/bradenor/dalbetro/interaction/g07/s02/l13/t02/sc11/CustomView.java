/*
 * Wraps a libGDX game in an Android view. It inflates a layout, asks the activity to prepare a Gdx
 * screen, sets the global Gdx flag, and places the view that initializeForView returns for a new
 * Main into a LinearLayout of that layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11;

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



	public CustomView(ScreenBrowseActivity scb) {
		super(scb.getApplicationContext());
		this.activity = scb;
		mInflater = (LayoutInflater) scb.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		scb.onPrepareGdxScreen();
		MSConstants.isGdxScreen=true;
		View gameView = scb.initializeForView(new Main(), config);
		// The lookup succeeds only because rootContainer was added to this view first, since
		// findViewById searches this view's children.
		LinearLayout ll = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		ll.addView(gameView);

	}
}

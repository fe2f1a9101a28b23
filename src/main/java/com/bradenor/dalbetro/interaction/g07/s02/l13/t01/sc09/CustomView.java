/*
 * Builds an Android view that hosts the libGDX Main game for this screen. A layout is inflated and
 * attached, and the activity is prepared for a libGDX screen. The game view the activity returns
 * is then added to a LinearLayout inside the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09;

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

	public ScreenBrowseActivity activity;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;

	public CustomView(ScreenBrowseActivity pActivity) {
		super(pActivity.getApplicationContext());
		activity = pActivity;
		mInflater = (LayoutInflater) pActivity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);

		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample anti-aliasing.
		cfg.numSamples = 2;
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		View iSproGdx = activity.initializeForView(new Main(), cfg);
		// Must run after addView, because findViewById searches this view's attached children.
		LinearLayout parent = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		parent.addView(iSproGdx);

	}
}

/*
 * Embeds the LifeProcess libGDX scene in an Android view. The constructor inflates a layout, asks
 * the hosting activity to build a GL view for the scene, and places that view inside a linear
 * layout taken from the inflated tree.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc12;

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

public class CustomView extends MSView{
	public ScreenBrowseActivity activity;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public LifeProcess app;
	public CustomView(ScreenBrowseActivity activity2) {
		super(activity2.getApplicationContext());
		activity = activity2;
		mInflater = (LayoutInflater) activity2.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(com.bradenor.dalbetro.cbse.g09.s02.R.layout.libgdx_activity, null);
		// The inflated tree must be attached before the findViewById call below, because that call
		// searches only this view's children.
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel, which gives multisample anti-aliasing on the rendered
		// shapes and sprites.
		cfg.numSamples = 2;
		
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen = true;
		app = new LifeProcess();
		View view = activity.initializeForView(app,cfg);
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
		linearLayout.addView(view);
	}
}

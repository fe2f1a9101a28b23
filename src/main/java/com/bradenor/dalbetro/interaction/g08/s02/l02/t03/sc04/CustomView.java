/*
 * Builds an Android view that hosts the Topic3Screen3 libGDX scene: it inflates a layout and adds
 * it as its own child, readies the activity for libGDX, then embeds the view returned by
 * initializeForView in the layout's LinearLayout. The listener stays reachable through the public
 * app field.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc04;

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
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public ScreenBrowseActivity activity;
	 public Topic3Screen3 app;

	public CustomView(ScreenBrowseActivity screenBrowseActivity) {
		super(screenBrowseActivity.getApplicationContext());
		this.activity = screenBrowseActivity;
		mInflater = (LayoutInflater) screenBrowseActivity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		// LayoutInflate and set libGDX View Container for the activity
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.rollingvssliding_activity, null);
		// Adding the inflated layout first lets findViewById below reach the LinearLayout, which
		// is searched among this view's children.
		addView(rootContainer);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		// This is called before initializeForView, so the activity is prepared before the libGDX
		// view is created.
		screenBrowseActivity.onPrepareGdxScreen();
		Gdx.app.log("alex", "custom view");
		MSConstants.isGdxScreen = true;
		View gameView = null;
	    gameView = screenBrowseActivity.initializeForView(app = new Topic3Screen3(), config);
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		linearLayout.addView(gameView);
		
		
	}
}

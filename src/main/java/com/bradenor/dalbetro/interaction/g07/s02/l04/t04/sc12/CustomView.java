/*
 * Builds an Android view that embeds the TransferOfHeat libGDX app in an inflated layout. The
 * constructor attaches the layout, has the activity prepare a libGDX screen and sets the shared
 * isGdxScreen flag. It then creates the app, gets its view from initializeForView and puts that
 * view in the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc12;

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

/**
 * Class which holds the libgx view
 * 
 *
 */
public class CustomView extends MSView{

	private LayoutInflater mInflater;
	public ScreenBrowseActivity activity;
	private MediaPlayer mediaPlayer = null;
	private RelativeLayout rootContainer;
	private DisplayMetrics metrics=null;
	public TransferOfHeat app;
	
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity=activity;
		
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		// The inflated tree must be attached here before the findViewById call below, which
		// searches only this view's children.
		addView(rootContainer);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample antialiasing of the GL surface.
		cfg.numSamples = 2;
		
		activity.onPrepareGdxScreen();
		MSConstants.isGdxScreen= true;
		// init the libGdx
		app = new TransferOfHeat();
		View gameView = activity.initializeForView(app, cfg);
		LinearLayout rollingvsslidingactivity = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		rollingvsslidingactivity.addView(gameView);
	}

}

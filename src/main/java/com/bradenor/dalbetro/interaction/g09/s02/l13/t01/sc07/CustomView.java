/*
 * Embeds a libGDX game inside an Android view. The constructor inflates a layout and adds it to
 * this view, then builds a libGDX configuration that asks for two multisample anti-aliasing
 * samples. It lets the activity prepare for a libGDX screen and raises the shared isGdxScreen
 * flag. Finally it has the activity create the game's view and appends that view to a LinearLayout
 * taken from the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t01.sc07;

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

	public ScreenBrowseActivity activity;
	public PatientCardGame app;

	private LayoutInflater mInflater;
	private MediaPlayer mp = null;

	private DisplayMetrics metrics = null;
	private RelativeLayout rootContainer = null;

	public CustomView(ScreenBrowseActivity context) {
		super(context.getApplicationContext());
		activity = context;
		mInflater = (LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is added to this view before the lookup below because findViewById on this
		// view only searches attached children.
		rootContainer=(RelativeLayout)this.mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		
		activity.onPrepareGdxScreen();
		View gameView = null; 
		
		MSConstants.isGdxScreen = true;
		
		app = new PatientCardGame();
		gameView = activity.initializeForView(app, config);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
		layout.addView(gameView);
	}
}

/*
 * Embeds a libGDX CardGame in an Android view. The constructor inflates a layout and adds it as a
 * child, sets the MSConstants.isGdxScreen flag, and calls onPrepareGdxScreen on the activity. It
 * then has the activity build the game's view and places that view in a LinearLayout taken from
 * the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc02;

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
	
	private LayoutInflater mInflater;
	public ScreenBrowseActivity activity;
	private RelativeLayout rootContainer;
	public CardGame app;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	
	public CustomView(final ScreenBrowseActivity act) {
		super(act.getApplicationContext());
		activity = act;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Requests 2-sample multisample antialiasing for the GL surface.
		config.numSamples = 2;
		MSConstants.isGdxScreen = true;
		activity.onPrepareGdxScreen();
		View view = act.initializeForView(
				app = new CardGame(), config);
		
		// This lookup starts from this view and only finds the container because rootContainer was
		// added as a child above.
		LinearLayout list = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		list.addView(view);
		
	}
}

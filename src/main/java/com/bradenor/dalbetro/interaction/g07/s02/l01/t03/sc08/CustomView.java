/*
 * Hosts a libGDX game inside this Android screen. The constructor inflates a layout, prepares the
 * activity and sets a global game-mode flag. It then has the activity build a libGDX view around a
 * new NutritionGame and places that view in a slot of the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t03.sc08;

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

public class CustomView extends MSView
{

	
	public ScreenBrowseActivity activity;

	private LayoutInflater mInflater;
	 
	private MediaPlayer mp = null;
	
	
	private RelativeLayout rootContainer;
	
	private DisplayMetrics metrics = null;
	public NutritionGame app;

	public CustomView(ScreenBrowseActivity applicationContext) {
		super(applicationContext.getApplicationContext());
		activity = applicationContext;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);
		addView(rootContainer);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Asks for two samples per pixel, which is multisample anti-aliasing for the GL surface.
		cfg.numSamples = 2;
		applicationContext.onPrepareGdxScreen();

		MSConstants.isGdxScreen=true;
		// The created game is kept in app. The findViewById lookup below works only because
		// rootContainer was already added to this view.
		View iidd =applicationContext.initializeForView(app = new NutritionGame(), cfg);

			
		LinearLayout rl=(LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		rl.addView(iidd);
		

	
	}

	

	
}

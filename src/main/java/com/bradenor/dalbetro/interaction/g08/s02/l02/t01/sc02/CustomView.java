/*
 * Embeds the Screen2 libGDX scene in this MSView from the constructor. It inflates
 * rollingvssliding_activity and adds it to this view, then prepares the activity and sets
 * MSConstants.isGdxScreen. It then builds the game view with 2 multisample samples and puts it in
 * the LinearLayout rollingvsslidingactivity.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc02;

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

		public ScreenBrowseActivity activity;
		private MediaPlayer mp = null;
		private DisplayMetrics metrics = null;
		private RelativeLayout rootContainer;
		private LayoutInflater mInflater;
		public Screen2 app;
		public CustomView(ScreenBrowseActivity activity) {
			super(activity.getApplicationContext());
			this.activity = activity;

			mInflater = (LayoutInflater) activity.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
			
			// findViewById below searches this view's children, so the inflated layout must be
			// added first or the lookup returns null.
			addView(rootContainer);

			AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
			config.numSamples = 2;
			activity.onPrepareGdxScreen();
			Gdx.app.log("arvind", "custom view");
			MSConstants.isGdxScreen = true;
			// The inline assignment keeps the Screen2 instance in app for callers.
			View gameView = activity.initializeForView(app = new Screen2(), config);
			
			LinearLayout layoutSCreen1 = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
			layoutSCreen1.addView(gameView);
			
		}


		

	
}

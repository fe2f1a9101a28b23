/*
 * Embeds a libGDX scene in an Android screen. The constructor inflates the layout and configures
 * the backend with the accelerometer on and 2 multisample samples. It sets the shared isGdxScreen
 * flag, has the activity create the game view for a new Screen1 and prepare the Gdx screen, then
 * adds that view to the LinearLayout inside the inflated tree.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc01;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public class CustomView extends RelativeLayout{
	
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ScreenBrowseActivity activity = null;
	private MediaPlayer mp=null;
	public Screen1 app;
	private AndroidApplicationConfiguration cfg=null;
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		addView(rootContainer);
		cfg= new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.numSamples=2;
		MSConstants.isGdxScreen = true;
		app = new Screen1();
	    View gameView = activity.initializeForView(app , cfg);
		activity.onPrepareGdxScreen();
		
		// findViewById on this finds the LinearLayout only because rootContainer was added as a
		// child at the start of the constructor.
		LinearLayout layout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		layout.addView(gameView);
	}
}

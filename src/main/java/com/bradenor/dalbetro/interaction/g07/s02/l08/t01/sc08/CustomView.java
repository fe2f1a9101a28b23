/*
 * Hosts a libGDX scene inside the screen's view tree. The constructor inflates the shared libGDX
 * layout and tells the activity a libGDX screen is coming. It sets the global isGdxScreen flag,
 * then starts an AirExertsPressure1 app through the activity and places the app's render view in
 * the layout's LinearLayout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t01.sc08;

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
	private RelativeLayout rootContainer;
	private MediaPlayer mp = null;
	private DisplayMetrics metrics = null;
	public ScreenBrowseActivity activity;
	public AirExertsPressure1 app;
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;
		mInflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity,null);
		addView(rootContainer);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Requests two samples per pixel for multisample antialiasing.
		config.numSamples = 2;
        activity.onPrepareGdxScreen();
        MSConstants.isGdxScreen = true;
        // The app is kept in the public field so other code can reach the running scene.
        View view = activity.initializeForView(app = new AirExertsPressure1(), config);
        // This lookup succeeds only after rootContainer has been added, because the LinearLayout
        // lives inside that inflated layout.
        LinearLayout mainLayout =(LinearLayout) findViewById(R.id.rollingvsslidingactivity);
        mainLayout.addView(view);
	}

}

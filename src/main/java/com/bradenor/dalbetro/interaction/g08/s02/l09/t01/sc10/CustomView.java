/*
 * Hosts a libGDX scene inside an inflated Android layout. The constructor inflates the layout,
 * prepares the activity for a libGDX screen, creates the myZoom application through the activity's
 * initializeForView, and adds the returned view to the layout's LinearLayout, keeping the
 * application in app.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc10;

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
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private MediaPlayer mp = null;
	
	private DisplayMetrics metrics = null;
	
	public ScreenBrowseActivity activity;
	public myZoom app;
	public CustomView(final ScreenBrowseActivity activity) {
		
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		
		this.addView(rootContainer);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests 2x multisample anti-aliasing for the libGDX surface.
		cfg.numSamples = 2;
		// Keeps this order: prepare the activity, set the global libGDX flag, then create the
		// view.
		activity.onPrepareGdxScreen();
		
		Gdx.app.log("devtag", "custom view");
		MSConstants.isGdxScreen = true;
View	gdxView = activity.initializeForView(app = new myZoom(), cfg);
	
	
	// Works only after rootContainer has been added above, because findViewById searches this
	// view's children.
	LinearLayout msMainViewLayout = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
msMainViewLayout.addView(gdxView);
	}
	
	
	
}

/*
 * Hosts a libGDX scene inside the activity's Android view tree: it inflates a layout, has the
 * activity build a GL view that runs LightingExperiment, and puts that view into a LinearLayout of
 * the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc08;

import android.content.Context;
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
	public LightingExperiment app;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public CustomView(final ScreenBrowseActivity activity) {
		
		super(activity.getApplicationContext());
		this.activity = activity;
		this.mInflater = (LayoutInflater)  activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.rollingvssliding_activity, null);
		// The inflated layout must be added as a child first, or the findViewById call on this
		// view below could not reach the LinearLayout inside it.
		addView(rootContainer);
		
		AndroidApplicationConfiguration アプリ設定 = new AndroidApplicationConfiguration();
		アプリ設定.useAccelerometer = true;
		// Two samples request two-sample multisampling on the GL surface.
		アプリ設定.numSamples = 2;
		MSConstants.isGdxScreen=true;
		View view =  activity.initializeForView(app = new LightingExperiment(),アプリ設定);
		activity.onPrepareGdxScreen();
		LinearLayout リニアレイアウト=(LinearLayout)this.findViewById(R.id.rollingvsslidingactivity);
		リニアレイアウト.addView(view);
	}
}

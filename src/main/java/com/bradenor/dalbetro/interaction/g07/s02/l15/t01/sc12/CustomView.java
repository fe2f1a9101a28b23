/*
 * Builds the Android view that hosts the libGDX mirror scene. The constructor does all the work:
 * it inflates a layout and adds it as its own child, sets the global isGdxScreen flag, and calls
 * the activity's onPrepareGdxScreen. It then asks the activity to create a libGDX view that runs a
 * new MirrorReflection, and places that view inside a LinearLayout from the inflated layout. The
 * order matters, because the LinearLayout can only be found after the inflated layout has been
 * added.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t01.sc12;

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
	public MirrorReflection app;
	public ScreenBrowseActivity activity;
	private MediaPlayer mp=null;
	private DisplayMetrics metrics=null;

	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());	

		this.activity=activity;
		mInflater = (LayoutInflater) activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout is only attached by the addView call below.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.libgdx_activity, null);

		addView(rootContainer);
		
		   AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		   // Requests two-sample multisampling for the GL surface, which smooths the edges of the
		   // drawn rays and sprites.
		   cfg.numSamples = 2;
		   activity.onPrepareGdxScreen();	      	   
		   MSConstants.isGdxScreen=true;		   
	       // The field app is assigned inside the call, so the activity and this view hold the
	       // same MirrorReflection instance.
	       View gdxView = activity.initializeForView(app = new MirrorReflection(), cfg);
	       // This lookup searches this view's children, so it only succeeds because rootContainer
	       // was added to the view above.
	       LinearLayout v = (LinearLayout)findViewById(R.id.rollingvsslidingactivity);
	       v.addView(gdxView);       
	}
}

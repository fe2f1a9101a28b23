/*
 * Embeds a libGDX scene in this view. It inflates the libgdx_activity layout into itself and sets
 * the global MSConstants.isGdxScreen flag before calling onPrepareGdxScreen. It then has the
 * activity build a rendering view for a new ThiredLawOfMotion and adds it to the
 * rollingvsslidingactivity container.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc02;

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
	private MediaPlayer mp = null;
	public ThiredLawOfMotion app;
	private RelativeLayout rootContainer;
	private DisplayMetrics metrics = null;
	private LayoutInflater mInflater;
	public ScreenBrowseActivity activity;
	
	public CustomView(ScreenBrowseActivity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout's root layout attributes are not applied; addView
		// then attaches it with default parameters.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		this.addView(rootContainer);
		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests 2 samples for multisample anti-aliasing on the GL surface.
		cfg.numSamples = 2;

		MSConstants.isGdxScreen = true;
		
		activity.onPrepareGdxScreen();

		View gameView = activity.initializeForView(
						app = new ThiredLawOfMotion(), cfg);

		LinearLayout ll = (LinearLayout) this.findViewById(R.id.rollingvsslidingactivity);
		ll.addView(gameView);
	}

}

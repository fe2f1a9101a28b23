/*
 * Embeds a libGDX scene in an Android screen. The constructor inflates a layout and adds it as
 * this view's child, then has the hosting activity prepare for a libGDX screen and sets the shared
 * isGdxScreen flag. It then asks the activity to build a view for a new LaboratoryThermometer2 and
 * appends that view to a LinearLayout inside the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t03.sc05;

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
	public ScreenBrowseActivity				activity;
	private LayoutInflater					mInflater;
	private RelativeLayout					rootContainer;
	private MediaPlayer						mp		= null;
	private DisplayMetrics					metrics	= null;
	public LaboratoryThermometer2						app;

	public CustomView(final ScreenBrowseActivity _context)
	{
		super(_context.getApplicationContext());
		this.activity = _context;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.libgdx_activity, null);
		addView(rootContainer);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Asks for two samples per pixel, which turns on multisample anti-aliasing for the libGDX
		// surface.
		config.numSamples = 2;

		activity.onPrepareGdxScreen();

		MSConstants.isGdxScreen = true;
		app = new LaboratoryThermometer2();

		View adGdxView = activity.initializeForView(app, config);

		// This lookup works only because the inflated layout was already added as a child, since
		// inflating with a null parent leaves it outside this view's hierarchy.
		LinearLayout llayout = (LinearLayout) findViewById(R.id.rollingvsslidingactivity);
		llayout.addView(adGdxView);
	}
}

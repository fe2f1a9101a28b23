/*
 * Builds a static screen: it inflates a layout into this view, labels its header, shows the
 * F-specific content while hiding the screen-C group header, then starts entrance animations and
 * narration. The destroy listener registered at the end releases the main media player and
 * disposes this view when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc06;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02f extends MSView {

	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public Context mContext;

	public CustomViewT2_02f(Context context) {
		super(context);

		this.mContext = context;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l05_t02_02_c_f, null);
		// The layout is inflated with a null parent, so it joins the hierarchy only here; every
		// findViewById call below depends on this having run first.
		addView(rootcontainer);

		((TextView) findViewById(R.id.headerTxt)).setText("Groups");
		findViewById(R.id.for_F).setVisibility(View.VISIBLE);

		findViewById(R.id.groupHeader_forScreenC).setVisibility(
				View.INVISIBLE);

		Animations.fadeView(
				findViewById(R.id.groupHeader_forScreenF),
				0,
				1,
				300,
				1000);

		Animations.transFadeView(
				this.findViewById(R.id.forScreen_t2_02f), 0f, 1f, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 0,
				500,
				500, true);

		Animations.transFadeView(findViewById(R.id.periodicTableLay), 1f,
				0.7f, 0, 0, 0, 0, 500,
				500, true);

		MediaHelper.playAudio("cbse_g10_s02_l05_t2_02_03_b");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				// The player is released before disposeAll runs.
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}

		});
		MediaHelper.triggerRedraw();
	}
}

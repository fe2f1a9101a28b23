/*
 * Builds a screen entirely in the constructor: it inflates one layout into this view, shows the
 * forScreen_t2_02c group and hides groupHeader_forScreenF, then starts Animations.transFadeView on
 * the header, the periodic table layout and seven labels. It then plays one narration clip and
 * registers a destroy listener that releases the main player and disposes the view.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc04;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02c extends MSView {

	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public Context mContext;

	public CustomViewT2_02c(Context context) {
		super(context);
		mContext = context;
		inflator = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflater creates no LayoutParams from the root element's layout
		// attributes; the view is attached only through the addView call that follows.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l05_t02_02_c_f, null);
		addView(rootcontainer);

		// findViewById searches this view's own tree, so these lookups must come after addView or
		// they would return null.
		findViewById(R.id.forScreen_t2_02c).setVisibility(View.VISIBLE);
		findViewById(R.id.groupHeader_forScreenF).setVisibility(
				View.INVISIBLE);
		View groupHeader = findViewById(R.id.groupHeader_forScreenC);
		Animations.transFadeView(
				groupHeader,
				0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0, 200,
				500, true);

		Animations.transFadeView(
				findViewById(R.id.periodicTableLay), 1,
				0.7f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 200,
				500, true);
		// The seven label calls differ only in the view and in the second-to-last argument, which
		// rises by 200 per label, from 700 for label1 to 1900 for label7; the header and the table
		// both use 500 there.
		Animations
				.transFadeView(
						findViewById(R.id.label1),
						0,
						1f,
						MkWidgetUtil
								.getDpAsPerResolutionX(-10),
						0, 0, 0, 200, 700, true);
		Animations
				.transFadeView(
						findViewById(R.id.label2),
						0,
						1f,
						MkWidgetUtil
								.getDpAsPerResolutionX(-10),
						0, 0, 0, 200, 900, true);
		Animations
				.transFadeView(
						findViewById(R.id.label3),
						0,
						1f,
						MkWidgetUtil
								.getDpAsPerResolutionX(-10),
						0, 0, 0, 200, 1100, true);
		Animations
				.transFadeView(
						findViewById(R.id.label4),
						0,
						1f,
						MkWidgetUtil
								.getDpAsPerResolutionX(-10),
						0, 0, 0, 200, 1300, true);
		Animations
				.transFadeView(
						findViewById(R.id.label5),
						0,
						1f,
						MkWidgetUtil
								.getDpAsPerResolutionX(-10),
						0, 0, 0, 200, 1500, true);
		Animations
				.transFadeView(
						findViewById(R.id.label6),
						0,
						1f,
						MkWidgetUtil
								.getDpAsPerResolutionX(-10),
						0, 0, 0, 200, 1700, true);
		Animations
				.transFadeView(
						findViewById(R.id.label7),
						0,
						1f,
						MkWidgetUtil
								.getDpAsPerResolutionX(-10),
						0, 0, 0, 200, 1900, true);

		MediaHelper.playAudio("cbse_g10_s02_l05_t2_02_01_b");
		// When the screen is destroyed, the main player is released first and then this view
		// disposes its contents.
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						MediaHelper.releaseMainPlayer();
						CustomViewT2_02c.this.disposeAll();

					}
				});
		MediaHelper.triggerRedraw();

	}
}

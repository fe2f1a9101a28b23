/*
 * Plays the narration for a matchstick and candle scene and runs a timed sequence through
 * postDelayed, measured from construction. The text panel fades in after 3 s; at 9 s it fades out
 * and the fresh stick and candle images are hidden while their burned versions fade in; at 17 s
 * the panel gets new text and fades back in. It also sets the Prefs flag that CustomViewScreen15
 * reads to decide whether taps wait for its narration.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc14;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomViewScreen14 extends MSView {
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private RelativeLayout ostLay;
	private ImageView matchBoxImg;
	private ImageView matchStick;
	private ImageView burnedStickImg;
	private ImageView candleImg;
	private ImageView candleBurnedImg;
	private ImageView burnedSticksImg;

	public CustomViewScreen14(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc14, null);
		addView(rootContainer);
		ScreenBrowseActivity activity = (ScreenBrowseActivity) context;
		// Read by CustomViewScreen15: while true, that screen enables its taps only after its own
		// narration completes.
		Prefs.setMySwar(true);
		getComponentIds();
		declareAnimation();
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l06_t01_sc14_vo");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	private void declareAnimation() {
		// The 3000 ms start offset delays the fade, so the panel is fully shown at 3600 ms, well
		// before the 9000 ms step hides it.
		fade(ostLay, 0f, 1f, 600, 3000);
		postDelayed(new Runnable() {
			@Override
			public void run() {

				fade(ostLay, 1f, 0f, 300, 0);
				fade(burnedSticksImg, 0f, 1f, 600, 0);
				// INVISIBLE keeps the view's layout space, so the burned images fading in do not
				// shift the layout.
				matchStick.setVisibility(View.INVISIBLE);
				candleImg.setVisibility(View.INVISIBLE);
			
				fade(candleBurnedImg, 0f, 1f, 600, 0);
				burnedStickImg.setVisibility(View.INVISIBLE);

			}
		}, 9000);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				((TextView) ostLay.getChildAt(0))
						.setText("This involves a chain of chemical reactions that use heat\nto generate a fire and then produce even more heat.");
				fade(ostLay, 0f, 1f, 300, 0);
			}
		}, 17000);
	}

	/**
	 * Makes the view VISIBLE first so views hidden earlier can fade in; with fillAfter a fade to 0
	 * leaves the view VISIBLE but fully transparent.
	 */
	private void fade(View view, float initial, float final1, final int dur,
			final int delay) {
		view.setVisibility(View.VISIBLE);
		view.clearAnimation();
		final Animation anim = new AlphaAnimation(initial, final1);
		anim.setDuration(dur);
		anim.setStartOffset(delay);
		anim.setFillAfter(true);

		view.startAnimation(anim);

	}

	private void getComponentIds() {
		ostLay = (RelativeLayout) rootContainer.findViewById(R.id.OstLay);
		ostLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485",
				"#5f3485", 12));
		matchBoxImg = (ImageView) rootContainer
				.findViewById(R.id.matchBoxImg);
		matchBoxImg.setImageBitmap(MediaHelper.loadImage("t1_14_01"));
		matchStick = (ImageView) rootContainer.findViewById(R.id.matchStick);
		matchStick.setImageBitmap(MediaHelper.loadImage("t1_14_02"));
		candleImg = (ImageView) rootContainer.findViewById(R.id.candleImg);
		candleImg.setImageBitmap(MediaHelper.loadImage("t1_14_03"));
		burnedStickImg = (ImageView) rootContainer
				.findViewById(R.id.burnedStickImg);
		burnedStickImg.setImageBitmap(MediaHelper.loadImage("t1_14_06"));
		burnedSticksImg = (ImageView) rootContainer
				.findViewById(R.id.burnedSticksImg);
		burnedSticksImg.setImageBitmap(MediaHelper.loadImage("t1_14_07"));
		candleBurnedImg = (ImageView) rootContainer
				.findViewById(R.id.candleBurnedImg);
		candleBurnedImg.setImageBitmap(MediaHelper.loadImage("t1_14_05"));
	}
}

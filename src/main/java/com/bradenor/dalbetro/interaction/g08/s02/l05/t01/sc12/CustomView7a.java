/*
 * Builds a variant of the same layout. The heading slides down while the four labelled image
 * groups stay in place at half opacity and brighten one after another as one audio clip plays. The
 * constructor inflates the layout, loads the four bitmaps, sets the starting state and schedules
 * each delayed animator, so every delay counts from construction. Audio goes through
 * playAssociatedComponents to setAudioHandler and audioFileIds. A MediaHelper screen-destroy
 * listener calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView7a extends MSView {
	/**
	 * One clip id, so 0 is the only index setAudioHandler accepts without an
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] audioFileIds = { "cbse_g08_s02_l05_t01_7" };
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer, electricityREL, iron_SteelREL, cementREl,
			plant_fertREl;
	public TextView proceesingTxtVw;
	public ImageView electricityImgVw, ironNSteelImgVw, cementImgVw, fertilizerImgVw;

	public CustomView7a(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc07, null);
		addView(rootcontainer);
		proceesingTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvprocess111CNPsc07);
		electricityREL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relElectricitygenCNPsc07);
		iron_SteelREL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relIronandsteelCNPsc07);
		cementREl = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcementmanufacturingCNPsc07);
		plant_fertREl = (RelativeLayout) rootcontainer
				.findViewById(R.id.relPlantFertilizerCNPsc07);
		electricityImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivElectricitygenCNPsc07);
		ironNSteelImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivIronandsteelCNPsc07);

		cementImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivcementmanufacturingCNPsc07);

		fertilizerImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivPlantFertilizerCNPsc07);

		electricityImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_01"));

		ironNSteelImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));

		cementImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_02"));

		fertilizerImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_04"));

		// Groups start at half opacity, which matches the 0.5 start value of their fades, so no
		// alpha jump shows when each fade begins.
		electricityREL.setAlpha(0.5f);
		iron_SteelREL.setAlpha(0.5f);
		cementREl.setAlpha(0.5f);
		plant_fertREl.setAlpha(0.5f);

		proceesingTxtVw
				.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
		// The heading starts at the same height as the slide's start value and lands between 1000
		// and 1500 ms.
		runAnimationTrans(proceesingTxtVw, "y", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(-100),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		// The fades run cement at 6000, iron and steel at 7000, electricity at 8000 and fertilizer
		// at 9500, each lasting 500 ms. Each group therefore reaches full opacity before the next
		// begins, and fertilizer finishes at 10000 ms.
		runAnimationFade(electricityREL, 0.5f, 1.0f, 500, 8000);
		// animations

		runAnimationFade(cementREl, 0.5f, 1.0f, 500, 6000);
		runAnimationFade(plant_fertREl, 0.5f, 1.0f, 500, 9500);
		runAnimationFade(iron_SteelREL, 0.5f, 1.0f, 500, 7000);

		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {

						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
		MediaHelper.triggerRedraw();
		playAssociatedComponents(0);

	}

	// audio handler
	public static void setAudioHandler(int index) {
		MediaHelper.playAudio(audioFileIds[index]);
	}

	// play the audio for the given index
	public void playAssociatedComponents(int index) {
		// Only case 0 starts audio; other indexes do nothing.
		switch (index) {
		case 0:
			setAudioHandler(0);
		}
	}

	// animator to fade out and fade in;
	public void runAnimationFade(View view, float alphaini, float alphaend,
			int duration, int startDelay) {
		// One ObjectAnimator on "alpha" inside a fresh AnimatorSet. It is started at once, with
		// its delay measured from this call.
		AnimatorSet fadeSet = new AnimatorSet();
		ObjectAnimator fade_ = ObjectAnimator.ofFloat(view, "alpha", alphaini,
				alphaend);
		fadeSet.play(fade_);
		fadeSet.setDuration(duration);
		fadeSet.setStartDelay(startDelay);
		fadeSet.start();
	}

	public void runAnimationTrans(View view, String transType, int duration,
			int startDelay, float transIni, float transEnd) {
		// The property named by transType is driven through the view's float setter from transIni
		// to transEnd over duration ms, after startDelay.
		AnimatorSet transSet = new AnimatorSet();
		ObjectAnimator trans_ = ObjectAnimator.ofFloat(view, transType,
				transIni, transEnd);
		transSet.play(trans_);
		transSet.setDuration(duration);
		transSet.setStartDelay(startDelay);
		transSet.start();
	}

}

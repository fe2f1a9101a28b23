/*
 * Builds a screen that drops a heading and four labelled image groups into place from above on a
 * fixed timeline while one audio clip plays. The constructor inflates the layout, loads a bitmap
 * into each of the four images and moves the views to starting heights. It then schedules one
 * delayed slide per view, all timed from construction. Audio goes through
 * playAssociatedComponents, which maps an index to setAudioHandler and its entry in audioFileIds.
 * A MediaHelper screen-destroy listener calls disposeAll and then releases the main player.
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

public class CustomView7 extends MSView {
	/**
	 * Holds one clip id, so 0 is the only index setAudioHandler can take without an
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] audioFileIds = { "cbse_g08_s02_l05_t01_7" };
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer, electricityREL, iron_SteelREL, cementREl,
			plant_fertREl;
	public TextView proceesingTxtVw;
	public ImageView electricityImgVw, ironNSteelImgVw, cementImgVw, fertilizerImgVw;

	public CustomView7(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout root's layout attributes are not applied by
		// inflate. The casts below throw ClassCastException if a widget type in the layout
		// differs.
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

		// Starting heights are set before the slides are scheduled, so the views don't sit at
		// their layout positions while waiting. Every height comes from
		// MkWidgetUtil.getDpAsPerResolutionX, as do the slide values below.
		proceesingTxtVw
				.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
		electricityREL
				.setY(MkWidgetUtil.getDpAsPerResolutionX(-800));
		iron_SteelREL
				.setY(MkWidgetUtil.getDpAsPerResolutionX(-800));
		cementREl
				.setY(MkWidgetUtil.getDpAsPerResolutionX(-8800));
		plant_fertREl
				.setY(MkWidgetUtil.getDpAsPerResolutionX(-800));

		// The heading slides from 1000 to 1500 ms. The groups then follow one at a time: cement at
		// 6000, iron and steel at 7000, electricity at 8000 and fertilizer at 9300, each for 500
		// ms, so no two overlap. Cement and iron and steel stop at 70 and the other two at 305,
		// which gives two rows.
		runAnimationTrans(proceesingTxtVw, "y", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(-100),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		runAnimationTrans(electricityREL, "y", 500, 8000,
				MkWidgetUtil.getDpAsPerResolutionX(-800),
				MkWidgetUtil.getDpAsPerResolutionX(305));
		// animations

		runAnimationTrans(cementREl, "y", 500, 6000,
				MkWidgetUtil.getDpAsPerResolutionX(-800),
				MkWidgetUtil.getDpAsPerResolutionX(70));
		runAnimationTrans(plant_fertREl, "y", 500, 9300,
				MkWidgetUtil.getDpAsPerResolutionX(-800),
				MkWidgetUtil.getDpAsPerResolutionX(305));
		runAnimationTrans(iron_SteelREL, "y", 500, 7000,
				MkWidgetUtil.getDpAsPerResolutionX(-800),
				MkWidgetUtil.getDpAsPerResolutionX(70));

		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {

						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
		MediaHelper.triggerRedraw();
		// Plays the clip last, after the layout, bitmaps, animators and listener are set up.
		playAssociatedComponents(0);

	}

	// audio handler
	public static void setAudioHandler(int index) {
		// Static and reads the shared static array, so any index other than 0 throws before
		// MediaHelper is reached.
		MediaHelper.playAudio(audioFileIds[index]);
	}

	// play the audio for the given index
	public void playAssociatedComponents(int index) {
		// Only case 0 does anything; any other index leaves the audio untouched.
		switch (index) {
		case 0:
			setAudioHandler(0);
		}
	}

	// animator to fade out and fade in;
	public void runAnimationFade(View view, float alphaini, float alphaend,
			int duration, int startDelay) {
		// Wraps one alpha animator in its own AnimatorSet. The set's duration applies to that
		// child, and the delay counts from this call.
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
		// transType must name a float property with a setter on the view, such as "y". The view is
		// set to transIni when the delay ends and moves to transEnd over duration ms.
		AnimatorSet transSet = new AnimatorSet();
		ObjectAnimator trans_ = ObjectAnimator.ofFloat(view, transType,
				transIni, transEnd);
		transSet.play(trans_);
		transSet.setDuration(duration);
		transSet.setStartDelay(startDelay);
		transSet.start();
	}

}

/*
 * Builds an animated screen. The constructor inflates a layout, looks up its three circle
 * containers, labels and images, and hides the arrows and labels. It then loads the bitmaps,
 * schedules every animation at once with absolute delays counted from construction, registers a
 * destroy callback and starts this screen's audio. Fades and the flame moves use property
 * animators. The circles use view animations whose fillAfter keeps their final scale. When the
 * screen is destroyed, the callback calls disposeAll and releases the main player through
 * MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc01;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView1 extends MSView {

	public RelativeLayout rootcontainer, CircleVehicle, CircleElectricity, CircleCooking;

	public TextView CookingTxtVw, vehicleTxtVw, electricityTxtVw;

	public ImageView arrowFlameOneImgVw, flameImgVw, arrowFlameTwoImgVw, motorImgVw,
			electricityImgVw, cookingImgVw;

	public LayoutInflater inflator;

	public CustomView1(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root joins this view only through the addView call
		// that follows.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l06_t02_sc01, null);
		addView(rootcontainer);

		CircleCooking = (RelativeLayout) rootcontainer
				.findViewById(R.id.relCircleCookingfuelCOMT2sc01);

		CircleVehicle = (RelativeLayout) rootcontainer
				.findViewById(R.id.relCircleMotorVehicleCOMT2sc01);

		CircleElectricity = (RelativeLayout) rootcontainer
				.findViewById(R.id.relCircleGenElectricityCOMT2sc01);

		// TextViews

		CookingTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvCookingCOMT2sc01);

		vehicleTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvMotorVehicleCOMT2sc01);

		electricityTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvelectricityCOMT2sc01);

		// ImageViews

		arrowFlameOneImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrowOneCOMT2sc01);

		flameImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivflameCOMT2sc01);

		arrowFlameTwoImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrowTwoCOMT2sc01);

		flameImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivflameCOMT2sc01);

		motorImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivMotorVehicleCOMBT2sc01);

		electricityImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivGenElectricityCOMBT2sc01);

		cookingImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivcookinggasCOMBT2sc01);

		// Order matters: the arrows and labels must be at alpha 0 before their fades from 0 are
		// scheduled, so that they stay hidden while each fade waits out its start delay.
		setViewsPositionAndAlpha();
		assignResources();
		startScreenAnimation();

		// Registered before the audio starts, so destroying the screen runs disposeAll and then
		// releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l06_t02_1");
	}

	
	private void assignResources() {

		arrowFlameOneImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_02"));

		arrowFlameTwoImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_03"));

		flameImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_01"));

		cookingImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_04"));

		motorImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_05"));

		electricityImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_06"));

	}

	/**
	 * Only the two arrows and the three labels start hidden; the flame image and the circles keep
	 * the alpha the layout gives them.
	 */
	private void setViewsPositionAndAlpha() {

		arrowFlameTwoImgVw.setAlpha(0.0f);

		CookingTxtVw.setAlpha(0.0f);

		vehicleTxtVw.setAlpha(0.0f);

		electricityTxtVw.setAlpha(0.0f);

		arrowFlameOneImgVw.setAlpha(0.0f);
	}

	private void startScreenAnimation() {

		// Arrow one fades in from 1000 to 1500 ms, then fades out from 2000 to 2800 ms while arrow
		// two fades in over the same span, so the arrows swap places.
		runAnimationFade(arrowFlameOneImgVw, 0f, 1f, 500, 1000);

		runAnimationFade(arrowFlameOneImgVw, 1f, 0f, 800, 2000);

		runAnimationFade(arrowFlameTwoImgVw, 0f, 1f, 800, 2000);

		// At 3500 ms the flame and arrow two slide down together for 1000 ms; both move by 210
		// units (190 to 400, 80 to 290), which keeps their gap.
		runAnimationTrans(
				flameImgVw,
				"y",
				1000,
				3500,
				MkWidgetUtil.getDpAsPerResolutionX(190),
				MkWidgetUtil.getDpAsPerResolutionX(400));
		runAnimationTrans(
				arrowFlameTwoImgVw,
				"y",
				1000,
				3500,
				MkWidgetUtil.getDpAsPerResolutionX(80),
				MkWidgetUtil.getDpAsPerResolutionX(290));

		// The circles scale in at 4500, 6500 and 8500 ms, so the order on screen is cooking,
		// vehicle, then electricity, not the call order; each runs 800 ms.
		runScaleCircle(CircleCooking, 4500, CircleCooking.getWidth() + 100,
				CircleCooking.getHeight() + 100);

		runScaleCircle(CircleElectricity, 8500,
				-CircleElectricity.getWidth() - 200,
				CircleElectricity.getHeight());

		runScaleCircle(CircleVehicle, 6500, CircleVehicle.getWidth() - 20,
				CircleVehicle.getHeight() + 100);

		// Each label fades in 600 ms after its circle starts (5100, 7100, 9100), overlapping the
		// last 200 ms of that circle's 800 ms scale.
		runAnimationFade(CookingTxtVw, 0f, 1f, 500, 5100);

		runAnimationFade(vehicleTxtVw, 0f, 1f, 500, 7100);

		runAnimationFade(electricityTxtVw, 0f, 1f, 500, 9100);
	}

	/**
	 * Fades the alpha property from start to end over duration ms, after startTime ms set through
	 * setStartDelay.
	 */
	public void runAnimationFade(View v, float start, float end, int duration,
			int startTime) {
		AnimatorSet as = new AnimatorSet();
		as.play(ObjectAnimator.ofFloat(v, "alpha", start, end));
		as.setDuration(duration);
		as.setStartDelay(startTime);
		as.start();
	}

	/**
	 * type names the float property to animate, here "y", with start and end in that property's
	 * pixel units; the delayed start goes through EditTextUtil.startWithDelay rather than
	 * setStartDelay.
	 */
	public void runAnimationTrans(View v, String type, int duration,
			int startTime, float start, float end) {
		AnimatorSet as = new AnimatorSet();
		as.play(ObjectAnimator.ofFloat(v, type, start, end));
		as.setDuration(duration);
		EditTextUtil.startWithDelay(as, startTime);
	}

	/**
	 * The third and fourth arguments are passed as the scale's pivot X and Y in pixels; the set's
	 * length is fixed at 800 ms and startTime becomes its start offset.
	 */
	public void runScaleCircle(View view, int startTime, int duration,
			int endvalue) {

		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, duration,
				endvalue);

		// Together with the scale from 0, this makes the view grow from nothing while it slides
		// from 100 px right and below back to its laid-out place.
		TranslateAnimation translate = new TranslateAnimation(100, 0, 100, 0);

		AnimationSet set = new AnimationSet(true);
		set.setDuration(800);
		set.setStartOffset(startTime);
		// Keeps the final scale and position once the set ends; without it, a view animation snaps
		// back when it finishes.
		set.setFillAfter(true);
		set.addAnimation(scale);
		set.addAnimation(translate);
		view.startAnimation(set);

	}
}

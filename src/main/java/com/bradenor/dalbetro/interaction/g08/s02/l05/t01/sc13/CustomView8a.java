/*
 * A variant of the same three-circle screen that first shows a coal tank and a fire image and
 * brings the circles in later. The constructor inflates the same layout, loads the two extra
 * images, fades them out from 7500 ms, then schedules the circle and label entrances from 8000 ms
 * on. Narration starts at once, and when it finishes the one-shot click listeners are attached.
 * Fades here are view animations rather than property animators, and transUp moves the circle's
 * real y position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc13;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView8a extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public RelativeLayout CoaltarREL, CoalGasREL, CokeREl, CoalTarTxtREl,
			CoalGasTxtREl, CokeTxtREl;
	/**
	 * coalTankImgVw and fireImgVw exist only in this variant; they fade out before the circles
	 * appear.
	 */
	public ImageView coaltarImgVw, coalGasImgVw, cokeImgvw,coalTankImgVw,fireImgVw;
	public TextView CoalTarTxtVwsc08, CoalGasTxtVwsc08, CokeTxtVwsc08,
			ProcessingTxtVwsc08;
	public int currentTrack = 0;
	public ScaleAnimation scaleCNPsc08;
	public AnimationSet animSetCNPsc08;
	public TranslateAnimation transCNPsc08, transUp;
	public Animation slidedown;


	public CustomView8a(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc08, null);

		addView(rootcontainer);

		CoaltarREL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcoalTarcnpSC08);

		CoalGasREL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcoalGascnpSC08);

		CokeREl = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcokecnpSC08);
		CoalTarTxtREl = (RelativeLayout) rootcontainer
				.findViewById(R.id.relTextCoalTarCNPsc08);
		CoalGasTxtREl = (RelativeLayout) rootcontainer
				.findViewById(R.id.relTextCoalGasCNPsc08);
		CokeTxtREl = (RelativeLayout) rootcontainer
				.findViewById(R.id.relTextCokeCNPsc08);

		coaltarImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivcoalTarcnpSC08);

		coalGasImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivcoalGascnpSC08);

		cokeImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivcokecnpSC08);

		CoalTarTxtVwsc08 = (TextView) rootcontainer
				.findViewById(R.id.txtvTextCoalTarCNPsc08);
		CoalGasTxtVwsc08 = (TextView) rootcontainer
				.findViewById(R.id.txtvTextCoalGasCNPsc08);
		CokeTxtVwsc08 = (TextView) rootcontainer
				.findViewById(R.id.txtvTextCokeCNPsc08);
		ProcessingTxtVwsc08 = (TextView) rootcontainer
				.findViewById(R.id.txtvprocessingCNPsc08);
		coalTankImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivCoalimgc08);

		fireImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivFiresc08);

		coalTankImgVw.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
		fireImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_04"));



		// Only the processing text is placed in advance. The labels are not made transparent here
		// because the view-based fade keeps them hidden until it starts.
		ProcessingTxtVwsc08.setY(MkWidgetUtil
				.getDpAsPerResolutionX(-100));

		coaltarImgVw.setImageBitmap(MediaHelper.loadImage("t1_07_01"));
		coalGasImgVw.setImageBitmap(MediaHelper.loadImage("t1_07_02"));
		cokeImgvw.setImageBitmap(MediaHelper.loadImage("t1_07_03"));


		// Both images fade over 500 ms from 7500 ms, so they are gone at 8000 ms, exactly when the
		// first circle begins to grow.
		runAnimationFade(coalTankImgVw, 1F, 0F, 500, 7500);
		runAnimationFade(fireImgVw, 1F, 0F, 500, 7500);





		// Uses the same 150 ms stagger as the base screen, shifted to 8000, 8150 and 8300 ms.
		runScaleCircle(CoaltarREL, 8000);
		runScaleCircle(CoalGasREL, 8150);
		runScaleCircle(CokeREl, 8300);

		// Each label fades and slides together with its circle; for example, the coke label fades
		// in from 8300 to 8800 ms while its x goes from 725 to 740.
		runAnimationFade(CoalTarTxtVwsc08, 0F, 1F, 500, 8000);

		runAnimationTrans(CoalTarTxtVwsc08, "x", 500, 8000,
				MkWidgetUtil.getDpAsPerResolutionX(130),
				MkWidgetUtil.getDpAsPerResolutionX(145));

		runAnimationFade(CoalGasTxtVwsc08, 0F, 1F, 500, 8150);

		runAnimationTrans(CoalGasTxtVwsc08, "x", 500, 8150,
				MkWidgetUtil.getDpAsPerResolutionX(415),
				MkWidgetUtil.getDpAsPerResolutionX(430));

		runAnimationFade(CokeTxtVwsc08, 0F, 1F, 500, 8300);
		runAnimationTrans(CokeTxtVwsc08, "x", 500, 8300,
				MkWidgetUtil.getDpAsPerResolutionX(725),
				MkWidgetUtil.getDpAsPerResolutionX(740));

		// The processing text drops in at 1000 ms, long before the circles, while the tank and
		// fire images are still shown.
		runAnimationTrans(ProcessingTxtVwsc08, "y", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX( -100),
				MkWidgetUtil.getDpAsPerResolutionX(22));

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView8a.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

		// the items become clickable once the narration has finished
		MediaHelper.playMusic("cbse_g08_s02_l05_t01_8a_01", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				CustomView8a.this.CoaltarREL.setOnClickListener(COALTARcLICK);
				CustomView8a.this.CoalGasREL.setOnClickListener(COALGAScLICK);
				CustomView8a.this.CokeREl.setOnClickListener(COKEcLICK);
			}
		});
	}

	/**
	 * The AlphaAnimation changes only how v is drawn, not its alpha property. Under the default
	 * fill-before behaviour, the start value is applied while the offset runs, which keeps the
	 * labels invisible until their delay passes, and setFillAfter holds the end value afterwards.
	 * For the tank image, going from 1 to 0 leaves it drawn invisible while its alpha property is
	 * unchanged.
	 */
	public void runAnimationFade(View v, float start, float last, int time,
			int delay) {

		Animation animFadein= new AlphaAnimation(start, last);
		animFadein.setDuration(time);
		animFadein.setStartOffset(delay);
		animFadein.setFillAfter(true);
		v.startAnimation(animFadein);
	}

	public void runAnimationTrans(View v, String axis, int dur, int delay,
			float start, float last) {

		ObjectAnimator transAnimator = ObjectAnimator.ofFloat(v, axis, start,
				last);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(transAnimator);
		animatorSet.setDuration(dur);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

	/**
	 * Grows v from zero size while it slides in from a 100 px offset, over 300 ms after off ms,
	 * and holds the last frame; the shared fields are overwritten on each call.
	 */
	public void runScaleCircle(View v, int off) {
		scaleCNPsc08 = new ScaleAnimation(0f, 1f, 0f, 1f, v.getLeft() / 2,
				v.getTop() / 2);

		transCNPsc08 = new TranslateAnimation(100f, 0f, 100f, 0f);
		transCNPsc08.setInterpolator(new AccelerateInterpolator());

		scaleCNPsc08.setInterpolator(new AccelerateInterpolator());

		animSetCNPsc08 = new AnimationSet(true);
		animSetCNPsc08.setDuration(300);
		animSetCNPsc08.setStartOffset(off);

		animSetCNPsc08.setFillAfter(true);
		animSetCNPsc08.addAnimation(scaleCNPsc08);
		animSetCNPsc08.addAnimation(transCNPsc08);

		v.startAnimation(animSetCNPsc08);
	}

	public void slidedownAnimation(View view) {
		slidedown = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_down);
		view.startAnimation(slidedown);

	}




	/**
	 * Animates the real y property from 150 to 110 scaled units in 200 ms, so the circle's layout
	 * position and touch area move as well. The start value is fixed, so the circle snaps to 150
	 * first, whatever its current y.
	 */
	public void transUp(View v) {
		ObjectAnimator transAnimator = ObjectAnimator.ofFloat(v, "y",
				MkWidgetUtil.getDpAsPerResolutionX(150),
				MkWidgetUtil.getDpAsPerResolutionX(110));
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(transAnimator);
		animatorSet.setDuration(200);
		animatorSet.start();
	}

	/**
	 * Set to true once the matching circle has been tapped; nothing in this class resets it.
	 */
	public boolean transUpCoalTar;
	/**
	 * Shows the coal tar panel and slides it down, raises the circle, hides the short label and
	 * detaches itself. The gas and coke handlers below repeat these steps for their own views.
	 */
	public OnClickListener COALTARcLICK = new OnClickListener() {

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			CoalTarTxtREl.setAlpha(1F);
			CoalTarTxtREl.setVisibility(View.VISIBLE);

			slidedownAnimation(CoalTarTxtREl);
			transUp(CoaltarREL);
			transUpCoalTar = true;
			// Setting the alpha property to 0 hides the label even though its fill-after fade is
			// still applied, because the view's alpha and the animation's alpha multiply.
			CoalTarTxtVwsc08.setAlpha(0F);
			// Clearing the listener makes the tap work once, so later taps neither replay the
			// sound nor restart the animations.
			CoaltarREL.setOnClickListener(null);
		}
	};
	public boolean transUpCoalGas;
	public OnClickListener COALGAScLICK = new OnClickListener() {

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			CoalGasTxtREl.setAlpha(1F);
			CoalGasTxtREl.setVisibility(View.VISIBLE);
			slidedownAnimation(CoalGasTxtREl);
			transUp(CoalGasREL);
			transUpCoalGas = true;
			CoalGasTxtVwsc08.setAlpha(0F);
			CoalGasREL.setOnClickListener(null);
		}
	};
	public boolean transUpCoke;
	public OnClickListener COKEcLICK = new OnClickListener() {

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			CokeTxtREl.setAlpha(1F);
			CokeTxtREl.setVisibility(View.VISIBLE);
			slidedownAnimation(CokeTxtREl);
			transUp(CokeREl);
			transUpCoke = true;
			CokeTxtVwsc08.setAlpha(0F);
			CokeREl.setOnClickListener(null);
		}
	};
}

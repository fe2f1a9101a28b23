/*
 * Builds an animated screen of three tappable circles with short labels, each of which opens a
 * detail panel when tapped. The constructor inflates the layout, stores every child view in a
 * field, hides the labels and then schedules staggered entrances through runScaleCircle,
 * runAnimationFade and runAnimationTrans. It starts a narration track through MediaHelper and
 * attaches the three click listeners only when that track completes. Each listener plays a sound,
 * reveals its panel with slidedownAnimation, lifts its circle with transUp, sets its boolean flag
 * and then detaches itself, so each circle answers one tap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc13;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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

public class CustomView8 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public RelativeLayout CoaltarREL, CoalGasREL, CokeREl, CoalTarTxtREl,
			CoalGasTxtREl, CokeTxtREl;
	public ImageView coaltarImgVw, coalGasImgVw, cokeImgvw;
	public TextView CoalTarTxtVwsc08, CoalGasTxtVwsc08, CokeTxtVwsc08,
			ProcessingTxtVwsc08;
	public int currentTrack = 0;
	/**
	 * runScaleCircle overwrites these on every call, so after construction they hold only the
	 * objects built for the last circle.
	 */
	public ScaleAnimation scaleCNPsc08;
	public AnimationSet animSetCNPsc08;
	public TranslateAnimation transCNPsc08, transUp;
	public Animation slidedown;

	public CustomView8(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added as this view's child through
		// addView.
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

		// The labels start fully transparent so the fades below bring them in from 0, and the
		// processing text starts at y -100 (scaled) so it can slide down to 22.
		CoalTarTxtVwsc08.setAlpha(0F);
		CoalGasTxtVwsc08.setAlpha(0F);
		CokeTxtVwsc08.setAlpha(0F);
		ProcessingTxtVwsc08.setY(MkWidgetUtil
				.getDpAsPerResolutionX(-100));

		coaltarImgVw.setImageBitmap(MediaHelper.loadImage("t1_07_01"));
		coalGasImgVw.setImageBitmap(MediaHelper.loadImage("t1_07_02"));
		cokeImgvw.setImageBitmap(MediaHelper.loadImage("t1_07_03"));

		// The circles pop in 150 ms apart, at 1000, 1150 and 1300 ms, and each takes 300 ms, so
		// the last one is fully shown at 1600 ms.
		runScaleCircle(CoaltarREL, 1000);
		runScaleCircle(CoalGasREL, 1150);
		runScaleCircle(CokeREl, 1300);

		// Each label fades in and slides 15 scaled units right over 500 ms, starting with its
		// circle; for example, the first runs from 1000 to 1500 ms while x goes from 130 to 145.
		runAnimationFade(CoalTarTxtVwsc08, 0F, 1F, 500, 1000);

		runAnimationTrans(CoalTarTxtVwsc08, "x", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(130),
				MkWidgetUtil.getDpAsPerResolutionX(145));

		runAnimationFade(CoalGasTxtVwsc08, 0F, 1F, 500, 1150);

		runAnimationTrans(CoalGasTxtVwsc08, "x", 500, 1150,
				MkWidgetUtil.getDpAsPerResolutionX(415),
				MkWidgetUtil.getDpAsPerResolutionX(430));

		runAnimationFade(CokeTxtVwsc08, 0F, 1F, 500, 1300);
		runAnimationTrans(CokeTxtVwsc08, "x", 500, 1300,
				MkWidgetUtil.getDpAsPerResolutionX(725),
				MkWidgetUtil.getDpAsPerResolutionX(740));

		// The processing text drops from y -100 to 22, starting together with the last circle.
		runAnimationTrans(ProcessingTxtVwsc08, "y", 500, 1300,
				MkWidgetUtil.getDpAsPerResolutionX( -100),
				MkWidgetUtil.getDpAsPerResolutionX(22));

		// When the screen is destroyed, MediaHelper calls back here to dispose this view and
		// release the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView8.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		// the items become clickable once the narration has finished
		MediaHelper.playMusic("cbse_g08_s02_l05_t01_8a_01", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				CustomView8.this.CoaltarREL.setOnClickListener(COALTARcLICK);
				CustomView8.this.CoalGasREL.setOnClickListener(COALGAScLICK);
				CustomView8.this.CokeREl.setOnClickListener(COKEcLICK);
			}
		});
	}
	/**
	 * Animates the real alpha property with an ObjectAnimator inside an AnimatorSet. Because the
	 * property itself changes, the view keeps the end value afterwards without any fill flag.
	 * delay is the wait in milliseconds before the fade starts.
	 */
	public void runAnimationFade(View v, float start, float last, int time,
			int delay) {

		ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(v, "alpha", start,
				last);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(fadeAnimator);
		animatorSet.setDuration(time);
		animatorSet.setStartDelay(delay);

		animatorSet.start();

	}

	/**
	 * axis names the float property to animate ("x" or "y" here), which the animator sets through
	 * the view's matching setter. start and last are absolute positions, so the view snaps to
	 * start when the animation begins.
	 */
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
	 * Plays a view animation that grows v from zero size while it slides in from 100 px right and
	 * 100 px down. Both parts share the set's 300 ms duration and wait off ms first, and
	 * setFillAfter keeps the final frame. The scale pivot is half of v's left and top, in pixels,
	 * as read when this runs.
	 */
	public void runScaleCircle(View v, int off) {
		scaleCNPsc08 = new ScaleAnimation(0f, 1f, 0f, 1f, v.getLeft() / 2,
				v.getTop() / 2);

		transCNPsc08 = new TranslateAnimation(100f, 0f, 100f, 0f);
		transCNPsc08.setInterpolator(new AccelerateInterpolator());

		scaleCNPsc08.setInterpolator(new AccelerateInterpolator());

		// Passing true makes the set apply one shared interpolator to its children.
		animSetCNPsc08 = new AnimationSet(true);
		animSetCNPsc08.setDuration(300);
		animSetCNPsc08.setStartOffset(off);

		animSetCNPsc08.setFillAfter(true);
		animSetCNPsc08.addAnimation(scaleCNPsc08);
		animSetCNPsc08.addAnimation(transCNPsc08);

		v.startAnimation(animSetCNPsc08);
	}

	/**
	 * Loads slide_down from resources on each call and plays it on view.
	 */
	public void slidedownAnimation(View view) {
		slidedown = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_down);
		view.startAnimation(slidedown);

	}

	/**
	 * Moves the drawn view up 40 scaled units over 500 ms. A TranslateAnimation changes only the
	 * drawing, so the layout position and touch area stay where they were, and fillAfter keeps the
	 * circle shown raised.
	 */
	public void transUp(View v) {
		transUp = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(-40));
		transUp.setDuration(500);
		transUp.setFillAfter(true);
		v.startAnimation(transUp);
	}

	/**
	 * Mirror of transUp, going from -40 back to 0 in 100 ms; it stores its animation in the
	 * transUp field.
	 */
	public void transDown(View v) {
		transUp = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(-40),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		transUp.setDuration(100);
		transUp.setFillAfter(true);
		v.startAnimation(transUp);

	}

	/**
	 * Set to true once the matching circle has been tapped and lifted; nothing in this class
	 * resets it.
	 */
	public boolean transUpCoalTar;
	/**
	 * Shows the coal tar panel and slides it down, raises the circle, hides the short label, then
	 * clears its own listener. The other two handlers take the same steps for their own circle.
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
			CoalTarTxtVwsc08.setAlpha(0F);
			// Clearing the listener makes the tap work once; without it, a second tap would replay
			// the sound and restart both animations.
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

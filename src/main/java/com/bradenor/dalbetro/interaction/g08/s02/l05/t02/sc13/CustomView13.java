/*
 * Builds a screen from an inflated layout and animates its entry while a narration clip plays.
 * After a one-second delay, a steps caption slides down from above and a second frame fades in,
 * both through property animators started by two small helpers. A third helper uses older view
 * animations to grow a view from nothing. A destroy listener registered with MediaHelper frees
 * this screen's resources and the shared main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc13;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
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

public class CustomView13 extends MSView {
	public LayoutInflater inflator;
	public TextView StepsTxtVw;
	public ImageView PreserveplanetImgVwsc08;
	public TextView EnergyTxtvw;
	public RelativeLayout frame1REL;
	public RelativeLayout frame2REL;
	public RelativeLayout rootcontainer;

	public AnimationSet animSetCNPsc01;

	public TranslateAnimation transCNPsc01;

	public CustomView13(Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc08, null);
		addView(rootcontainer);

		frame1REL = (RelativeLayout) rootcontainer.findViewById(R.id.relframe1sc08CNOT2);

		frame2REL = (RelativeLayout) rootcontainer.findViewById(R.id.relframe2sc08CNOT2);
		// Frame 2 is made visible but fully transparent so the fade at the end of the constructor
		// can reveal it; frame 1 is held at alpha 0 and is not revealed here.
		frame2REL.setVisibility(View.VISIBLE);
		frame2REL.setAlpha(0);

		StepsTxtVw = (TextView) rootcontainer.findViewById(R.id.tvStepssc08);

		PreserveplanetImgVwsc08 = (ImageView) rootcontainer.findViewById(R.id.ivPreservePlanetSC08);

		PreserveplanetImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_06"));


		// The caption starts at the same off-top position the slide begins from, so it does not
		// flash at its layout place during the one-second delay.
		StepsTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));

		runAnimationTrans(StepsTxtVw, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-100),
				MkWidgetUtil.getDpAsPerResolutionX(10));

		frame1REL.setAlpha(0);
		runAnimationFade(frame2REL, 0, 1, 500, 1000);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l05_t02_8b");
	}

	/**
	 * Starts after delay ms and changes the real alpha property, so the final value stays once the
	 * animator ends.
	 */
	public void runAnimationFade(View view, float fromTarget, float toTarget, int duration, int delay) {

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, "alpha", fromTarget, toTarget));
		set.setDuration(duration);
		set.setStartDelay(delay);
		set.start();

	}

	public void runAnimationTrans(View view, String type, int duration, int delay, float from,
			float to) {

		AnimatorSet set1 = new AnimatorSet();
		set1.play(ObjectAnimator.ofFloat(view, type, from, to));
		set1.setDuration(duration);
		set1.setStartDelay(delay);
		set1.start();
	}

	public void runScaleCircle(View view, int mDelay) {
		// The pivot is in pixels, derived from the view's position: for a view at left 200 and top
		// 80, it is (110, 40).
		Animation zoomAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, view.getLeft() / 2 + 10, view.getTop() / 2);
		Animation rightAni = new TranslateAnimation(100, 0, 100, 0);

		rightAni.setInterpolator(new AccelerateInterpolator());
		zoomAni.setInterpolator(new AccelerateInterpolator());

		// Duration, offset and fillAfter are set on the set, so both children run together for 300
		// ms after mDelay. The translate brings the view in from 100 px right and 100 px down.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(300);
		set.setStartOffset(mDelay);
		set.setFillAfter(true);

		set.addAnimation(zoomAni);
		set.addAnimation(rightAni);

		view.startAnimation(set);

	}
}

/*
 * Helpers that start animations on a view, making it visible first. alphaTrans pairs a fade with a
 * pixel translation, and alphaScaleanimation pairs a fade with a scale about a self-relative
 * pivot; in both the fade keeps its end value. transObject animates the view's real translationY
 * property instead.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc30;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	/**
	 * Fade and slide take separate durations and offsets. The translate and its offset go to
	 * ViewHelper, which builds the set, and CommonHelper then combines the fade with it.
	 * TranslateAnimation deltas are in pixels, so callers convert dp first.
	 */
	public void alphaTrans(View v, float alpha1, float alpha2, float tranx1,
			float tranx2, float trany1, float trany2, int scaleduration,
			int scaleOffset, int transduration, int transOffset) {

		AlphaAnimation alpha1Anim = new AlphaAnimation(alpha1, alpha2);
		alpha1Anim.setDuration(scaleduration);
		alpha1Anim.setStartOffset(scaleOffset);
		alpha1Anim.setFillAfter(true);

		TranslateAnimation translate1Anim = new TranslateAnimation(tranx1,
				tranx2, trany1, trany2);
		translate1Anim.setDuration(transduration);

		AnimationSet animSet1 = ViewHelper.createDelayedAnimationSet(translate1Anim, transOffset, true, true);

		CommonHelper.addBothAndSetFillAfter(animSet1, alpha1Anim, translate1Anim, true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(animSet1);
	}

	public void alphaScaleanimation(View v, float scale1, float scale2,
			float scale3, float scale4, int scaleX, int scaleY, float alpha1,
			float alpha2, int duration, int offset) {

		AlphaAnimation alpha1Anim = new AlphaAnimation(alpha1, alpha2);
		alpha1Anim.setDuration(duration);
		alpha1Anim.setStartOffset(offset);
		alpha1Anim.setFillAfter(true);

		// Pivot values are fractions of the view's own size, so scaleX 1 and scaleY 1 pin the
		// bottom-right corner.
		ScaleAnimation scaleanim = new ScaleAnimation(scale1, scale2, scale3,
				scale4, Animation.RELATIVE_TO_SELF, scaleX, Animation.RELATIVE_TO_SELF, scaleY);
		scaleanim.setDuration(duration);
		scaleanim.setStartOffset(offset);
		scaleanim.setInterpolator(new AccelerateDecelerateInterpolator());

		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(scaleanim);
		animSet.addAnimation(alpha1Anim);
		animSet.setFillAfter(true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(animSet);
	}

	/**
	 * Unlike the two view animations, this moves the view's actual translationY, starting after 50
	 * ms and running for 400 ms.
	 */
	public void transObject(View v, float o1, float o2) {
		ObjectAnimator translationY = ObjectAnimator.ofFloat(v,
				"translationY", o1, o2);
		v.setVisibility(android.view.View.VISIBLE);
		translationY.setDuration(400);
		translationY.setStartDelay(50);
		translationY.start();
	}

}

/*
 * Wraps view-animation calls so that callers can start fades, slides, rotations and scale-ins in
 * one line. Durations and start offsets are given in milliseconds. Each method starts a new
 * animation with View.startAnimation, which replaces any animation already running on that view.
 * Every method except alphaanimation makes the view visible first; alphaanimation does so only on
 * request.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc02;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation{

	/**
	 * Helper calls combine the fade and the slide into one set. The alpha keeps its own duration
	 * and offset, and fill-after holds the final alpha. Positions are pixel deltas from the view's
	 * laid-out place.
	 */
	public void alphaTrans(
			View view,float startAlpha,
			float endAlpha,
			float startX,
			float endX,
			float startY,
			float endY,
			int alphaDuration,
			int alphaOffset,
			int translateDu,
			int translateOff) {
		AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);
		alpha.setDuration(alphaDuration);
		alpha.setStartOffset(alphaOffset);
		alpha.setFillAfter(true);

		TranslateAnimation trans = new TranslateAnimation(startX, endX, startY, endY);
		trans.setDuration(translateDu);

		AnimationSet anim = ViewHelper.createDelayedAnimationSet(trans,
				translateOff, true, true);
		CommonHelper.addBothAndSetFillAfter(anim, alpha, trans, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	/**
	 * Despite their names, startOffset and endOffset are the start and end alpha. Visibility 1
	 * shows the view, 2 hides it, and any other value leaves it as it is. There is no fill-after,
	 * so the alpha returns to normal when the animation ends.
	 */
	public void alphaanimation(final View view, int duration, float startOffset, float endOffset, int visibility,
			int alphadelay) {
		Animation alphaAnimation = new AlphaAnimation(startOffset, endOffset);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(alphadelay);
		if (visibility == 1) {
			view.setVisibility(View.VISIBLE);
		} else if (visibility == 2) {
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(alphaAnimation);

	}

	/**
	 * Rotates from angle i to angle j, in degrees, about the view's centre over time ms, and holds
	 * the end angle.
	 */
	public void rotation(View view, float i, float j, int time, int delay) {
		
		Animation ranim = new RotateAnimation(i, j, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ranim.setDuration(time);
		ranim.setFillAfter(true);
		ranim.setFillAfter(true);
		TranslateAnimation Tanim = new TranslateAnimation(0, 50, 0, 0);
		Tanim.setDuration(time);
		Tanim.setStartOffset(delay);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(Tanim);
		set.addAnimation(ranim);
		set.setFillAfter(true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(ranim);

	}
	
	/**
	 * The from/to pairs are the X and then Y scale factors, with easing in and out. Pivots are
	 * fractions of the view's own size, so 0.5, 0.5 grows the view from its centre.
	 */
	public void scaleObject(View textBalloonExp2, float from1, float to1,
			float from2, float to2, float pivot1, float pivot2, int duration,
			int offSet) {
		ScaleAnimation scaleAnimationExp2;

		scaleAnimationExp2 = new ScaleAnimation(
				from1, to1, from2, to2,
				Animation.RELATIVE_TO_SELF, pivot1,
				Animation.RELATIVE_TO_SELF, pivot2);
		scaleAnimationExp2.setDuration(duration);
		scaleAnimationExp2.setStartOffset(offSet);
		scaleAnimationExp2.setInterpolator(new AccelerateDecelerateInterpolator());
		textBalloonExp2.setVisibility(View.VISIBLE);
		textBalloonExp2.startAnimation(scaleAnimationExp2);
	}
}

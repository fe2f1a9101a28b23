/*
 * Static helpers that build Android view animations (fade, move, rotate, scale) with a duration
 * and a start delay, and start them on the given view. The two blink methods repeat themselves:
 * the end listener on the fade-out step calls the same method again with a higher counter until it
 * reaches repeatCount. Every later round uses a fixed 400 ms delay. fadeView and transFadeView
 * also set the view's visibility right after starting, based on the target alpha. The methods keep
 * no shared state between calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc06;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class Animations {



	// this function sets blink effect
	static public void blinkEffect(final View animVw, int delay, final int ctr, final int repeatCount, final int duration,
			final int blinkDelay) {

		// Fade-in from fully transparent to opaque, running from the start of the set.
		AlphaAnimation animA = new AlphaAnimation(0f, 1f);
		animA.setDuration(duration);

		// The fade-out gets its own duration and starts blinkDelay ms after delay. For example,
		// with delay 0, blinkDelay 1000 and duration 500, it runs from 1000 to 1500 ms.
		Animation animB = SpriteHelper.alphaAnimate(animA, delay, 1f, 0f);
		animB.setDuration(duration);
		animB.setStartOffset(delay + blinkDelay);
		// The rounds run while ctr < repeatCount, so there are repeatCount + 1 in all: with ctr 0
		// and repeatCount 2, rounds run at ctr 0, 1 and 2, and round 2 does not recurse.
		final int ctrVal = ctr + 1;
		final boolean enableListener;
		if (ctr < repeatCount) {
			enableListener = true;
		} else {
			enableListener = false;
		}

		// The listener sits only on the fade-out, so the next round starts once the view has faded
		// out again.
		animB.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					blinkEffect(animVw, 400, ctrVal, repeatCount, duration, blinkDelay);
				}
			}
		});
		// false lets each child keep its own interpolator, while both children play on the view
		// together.
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(animA);
		animSet.addAnimation(animB);
		animVw.startAnimation(animSet);

	}

	/**
	 * This is the same blink cycle as blinkEffect, but the view also moves from (fromX, fromY) to
	 * (toX, toY) while fading in, and back while fading out.
	 */
	static public void transBlinkEffect(final View animVw, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta,
			int delay, final int ctr, final int repeatCount, final int duration, final int blinkDelay) {

		AlphaAnimation animA = new AlphaAnimation(0f, 1f);
		animA.setDuration(duration);

		AlphaAnimation animB = SpriteHelper.alphaAnimate(animA, delay, 1f, 0f);
		animB.setDuration(duration);
		animB.setStartOffset(delay + blinkDelay);

		Animation translateAnimA = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnimA.setDuration(duration);
		translateAnimA.setStartOffset(delay);

		// From and to are swapped, so the view returns to its start. The offset matches animB, so
		// the move back and the fade-out begin together.
		TranslateAnimation translateAnimB = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
		translateAnimB.setDuration(duration);
		translateAnimB.setStartOffset(delay + blinkDelay);

		final int ctrVal = ctr + 1;
		final boolean enableListener;
		if (ctr < repeatCount) {
			enableListener = true;
		} else {
			enableListener = false;
		}

		animB.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					// Later rounds reuse the same deltas but pass 400 as the delay instead of the
					// caller's delay.
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal, repeatCount, duration,
							blinkDelay);
				}
			}
		});

		// Only the fade-in and the forward move go into this set; the helper also receives the
		// fade-out, the return move and the view.
		AnimationSet animSetA = new AnimationSet(false);
		animSetA.addAnimation(animA);
		animSetA.addAnimation(translateAnimA);

		ViewHelper.addAnimationsAndStart(animSetA, animB, translateAnimB, animVw, animSetA);

	}

	/**
	 * This is a single move; fillAfter keeps the view drawn at its end offset once the move
	 * finishes.
	 */
	static public void trans(View v, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration,
			int delay) {
		Animation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		anim.setStartOffset(delay);
		anim.setDuration(duration);

		anim.setFillAfter(true);
		v.startAnimation(anim);

	}

	static public void rotateTrans(View v, float rotate, float rotateB, float r1, float r2, int fromXDelta,
			int toXDelta, int fromYDelta, int toYDelta, int duration, int delay) {
		TranslateAnimation transAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(delay);
		// The pivots are fractions of the view's own size, so r1 = r2 = 0.5 rotates around its
		// centre. The rotation shares the translation's duration and delay.
		RotateAnimation rotAnim = new RotateAnimation(rotate, rotateB, RotateAnimation.RELATIVE_TO_SELF, r1,
				RotateAnimation.RELATIVE_TO_SELF, r2);
		rotAnim.setDuration(duration);
		rotAnim.setStartOffset(delay);
		EditTextUtil.startAnimationSet(true, rotAnim, transAnim, true, v);

	}

	static public void rotateFadeObject(View v, int rotateFromAngle, int rotateToAngle, float pivotX, float pivotY,
			int fromAlpha, int toAlpha, int duration, int delay) {

		// ObjectAnimator changes the view's real rotationX and alpha properties, so the end values
		// stay after it finishes.
		ObjectAnimator objRotate = ObjectAnimator.ofFloat(v, "rotationX", rotateFromAngle, rotateToAngle);
		androidx.appcompat.widget.UiHelper.setEaseInOut(objRotate);

		ObjectAnimator objFade = ObjectAnimator.ofFloat(v, "alpha", fromAlpha, toAlpha);

		// The set's duration and start delay apply to both animators, so they run in step.
		AnimatorSet as = new AnimatorSet();
		as.playTogether(objRotate, objFade);
		as.setDuration(duration);
		as.setStartDelay(delay);
		as.start();

	}

	public static void animatePopOutEffect(View sprite, int delay) {
		// This grows the view from zero to 110% around its centre over 500 ms, starting at delay.
		ScaleAnimation scaleAnimatorA = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimatorA.setDuration(500);

		scaleAnimatorA.setStartOffset(delay);
		scaleAnimatorA.setFillAfter(true);

		ScaleAnimation scaleAnimatorC = new ScaleAnimation(1, 0.85f, 1, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimatorC.setDuration(250);

		// The shrink from 100% to 85% over 250 ms starts at delay + 500, which is when the grow
		// step ends. For example, with delay 200, the view grows from 200 to 700 ms and shrinks
		// from 700 to 950 ms.
		AnimationSet delayedAnim = ViewHelper.createDelayedAnimationSet(scaleAnimatorC, delay + 500, true, false);

		StyleHelper.addAnimationsAndStart(delayedAnim, scaleAnimatorA, scaleAnimatorC, sprite, delayedAnim);
	}

	public static void scaleFade(View v, float scaleStartX, float scaleEndX, float scaleStartY, float scaleEndY,
			float scalePivotX, float scalePivotY, int alphaFrom, int alphaTo, int duration, int delay) {
		ScaleAnimation scaleAnim = new ScaleAnimation(scaleStartX, scaleEndX, scaleStartY, scaleEndY, Animation.RELATIVE_TO_SELF,
				scalePivotX, Animation.RELATIVE_TO_SELF, scalePivotY);
		AlphaAnimation alphaAnim = new AlphaAnimation(alphaFrom, alphaTo);

		// true makes the children share the set's interpolator; the duration is set on the set as
		// a whole.
		AnimationSet as = new AnimationSet(true);
		as.setDuration(duration);
		// The fade goes in through the helper, which is given the delay; the scale is added
		// directly.
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(as, delay, true, alphaAnim);
		as.addAnimation(scaleAnim);

		v.startAnimation(as);

	}

	public static void fadeView(View v, int alphafrom, int alphato, int duration, int delay) {

		final View vw = v;
		
		Animation anim = new AlphaAnimation(alphafrom, alphato);
		anim.setDuration(duration);
		anim.setStartOffset(delay);
		vw.startAnimation(anim);
		
		// Visibility is set right after the animation starts, not when it ends: a target of 1
		// makes the view VISIBLE, and any other value makes it INVISIBLE.
		if (alphato == 1){
			vw.setVisibility(View.VISIBLE);
		} else {
			vw.setVisibility(View.INVISIBLE);
		}
	}

	public static void transFadeView(View v, float alphafrom, float alphato,
			  int fromX, int fromY, int toX, int toY, int duration, int delay, boolean isPersistent) {
		
		final View vw = v;
		
		AlphaAnimation anim = new AlphaAnimation(alphafrom, alphato);
		anim.setDuration(duration);
		anim.setStartOffset(delay);
		
		TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		trans.setDuration(duration);
		trans.setStartOffset(delay);
		
		AnimationSet anmSet = DrawHelper.createAnimationSet(false, trans, anim);
		
		// Without fillAfter, the view goes back to its unanimated look when the set finishes.
		if(isPersistent)
			anmSet.setFillAfter(true);
		
		vw.startAnimation(anmSet);
		
		// Visibility changes only for an exact target of 1.0 or 0.0; a value in between, such as
		// 0.5, leaves it as it is.
		if (alphato == 1.0f){
			vw.setVisibility(View.VISIBLE);
		} else if (alphato == 0.0f) {
			vw.setVisibility(View.INVISIBLE);
		} 
	}


}

/*
 * Starts one-off view animations, each with a single static call, using two Android systems. View
 * Animations (scale, alpha, rotate, translate) change only how the view is drawn, unless fillAfter
 * keeps the last frame. The ObjectAnimators in rotateFadeObject, runAnimationTrans_overloaded and
 * scaleObject set real view properties, and those values stay after the animation ends. The two
 * blink methods repeat by calling themselves from their fade-out's end callback, counting ctr up
 * to repeatCount. Durations and delays are in milliseconds, and several methods hand part of the
 * setup to helper classes.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l07.t01.sc09;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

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

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class Animations {
	public static void animatePopOutEffect(View anim, int delay) {
		// Grows the view from nothing to 110% about its centre over 500 ms, starting after delay;
		// sAnimdOWN then shrinks it from full size to 85% over 250 ms. The helper gets 500 +
		// delay, the time sAnimUp ends: delay 200 gives the grow from 200 to 700 ms and the shrink
		// from 700 ms.
		ScaleAnimation sAnimUp = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sAnimUp.setDuration(500);
		sAnimUp.setStartOffset(delay);
		// fillAfter keeps the 110% frame after the grow ends instead of snapping back to normal
		// size.
		sAnimUp.setFillAfter(true);

		ScaleAnimation sAnimdOWN = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sAnimdOWN.setDuration(250);

		AnimationSet animSet = app.helpers.ViewHelper.createDelayedAnimationSet(sAnimdOWN, 500 + delay, true, false);

		StyleHelper.addAnimationsAndStart(animSet,
				sAnimUp,
				sAnimdOWN,
				anim,
				animSet);
	}

	/**
	 * Blinks by fading in over duration, then fading out after delay + blinkDelay. When fadeOut
	 * ends and ctr is below repeatCount, the method calls itself with ctr + 1 and a fixed 400 ms
	 * delay. For example, ctr 0 with repeatCount 2 gives three blinks, at ctr 0, 1 and 2.
	 */
	public static void blinkEffect(final View animVw, final int delay,
			final int ctr, final int repeatCount, final int duration, final int blinkDelay) {
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(duration);

		// Whatever the helper configures, the duration and start offset set on the next two lines
		// are the ones that apply.
		AlphaAnimation fadeOut = SpriteHelper.alphaAnimate(fadeIn, delay, 1f, 0f);
		fadeOut.setDuration(duration);
		// Example: delay 0, duration 300 and blinkDelay 500 fade in from 0 to 300 ms, hold, then
		// fade out from 500 to 800 ms.
		fadeOut.setStartOffset(delay + blinkDelay);

		final int ctrVal = ctr + 1;
		// Computed once per call and captured by the listener, so each round decides only whether
		// to start the next one.
		final boolean enableListener = ctr < repeatCount;
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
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

		// false lets fadeIn and fadeOut keep their own interpolators and their separate start
		// offsets.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(fadeIn);
		animationSet.addAnimation(fadeOut);

		animVw.startAnimation(animationSet);
	}

	/**
	 * Alpha values are ints, so only 0 (transparent) and 1 (opaque) are usable.
	 */
	public static void fadeView(View view, int fromAlpha, int toAlpha,
			int duration, int delay) {
		Animation animView = new AlphaAnimation(fromAlpha, toAlpha);
		animView.setDuration(duration);
		animView.setStartOffset(delay);

		view.startAnimation(animView);

		// Visibility is set as soon as the animation starts, not when it ends. toAlpha 1 gives
		// VISIBLE and any other value gives INVISIBLE; with no fillAfter, this is the state the
		// view shows once the animation stops.
		view.setVisibility(toAlpha == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Unlike the view Animations, these animators change the real rotationX and alpha properties,
	 * so the end values persist. fromAlpha and toAlpha are ints, so 0 and 1 are the usable values.
	 */
	public static void rotateFadeObject(final View animVw, final int fromVal, final int toVal,
			float x, float y, final int fromAlpha, final int toAlpha,
			final int duration, final int delay) {
		ObjectAnimator oa1 = ObjectAnimator
				.ofFloat(animVw, "rotationX", new float[] {fromVal, toVal});

		androidx.appcompat.widget.UiHelper.setEaseInOut(oa1);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(animVw, "alpha", new float[] {fromAlpha,toAlpha});

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(oa1, oa2);

		// Duration and delay set on the AnimatorSet apply to both animators, so the rotation and
		// the fade run in step.
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

	/**
	 * Pivots are fractions of the view's own size, so 0.5f and 0.5f rotate about the centre. The
	 * translation is in pixels relative to the laid-out position, and both parts share duration
	 * and delay.
	 */
	public static void rotateTrans(final View view, float fromDegrees,
			float toDegrees, float pivotXValue, float pivotYValue, int fromX, int toX,
			int fromY, int toY, int duration, int delay) {
		TranslateAnimation transAnim = new TranslateAnimation(fromX, toX, fromY,
				toY);

		transAnim.setDuration(duration);
		transAnim.setStartOffset(delay);

		RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees,
				toDegrees, Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		rotateAnimation.setDuration(duration);
		rotateAnimation.setStartOffset(delay);

		EditTextUtil.startAnimationSet(true, rotateAnimation, transAnim, true, view);
	}

	/**
	 * Moves the view by pixel offsets from its layout position. The delay is passed to
	 * ViewHelper.configureTranslateAnimation rather than set here.
	 */
	public static void runAnimationTrans(View view, int duration, int delay, float fromX, float toX, float fromY,float toY){
		TranslateAnimation transAnim = new TranslateAnimation(fromX, toX, fromY,toY);
		transAnim.setDuration(duration);
		ViewHelper.configureTranslateAnimation(transAnim, delay, true);
		view.startAnimation(transAnim);
	}

	/**
	 * Animates any float property named by fromProperty, such as "translationX" from 0 to 100, by
	 * name on the view; the new value stays after the end.
	 */
	public static void runAnimationTrans_overloaded(View view, String fromProperty,  int duration, int delay, float fromValue, float toValue) {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, fromProperty,new float[]{fromValue,toValue});
		animatorSet.play(objectAnimator);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

	/**
	 * fillAfter keeps the final scale drawn after the end. Pivots are fractions of the view's
	 * size, so 0.5f and 0.5f scale about the centre.
	 */
	public static void scale(View view, float fromValueX, float toValueX,
			float fromValueY, float toValueY, float pivotXValue,
			float pivotYValue, int duration, int delay) {
		ScaleAnimation scaleAnim = new ScaleAnimation(fromValueX, toValueX,
				fromValueY, toValueY, Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);

		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(delay);
		scaleAnim.setFillAfter(true);

		view.startAnimation(scaleAnim);
	}

	public static void scaleFade(View view, float fromValueX, float toValueX,
								 float fromValueY, float toValueY, float pivotXValue,
								 float pivotYValue, int fromAlpha, int toAlpha,
								 int duration, int delay) {
		ScaleAnimation scaleAnim = new ScaleAnimation(fromValueX, toValueX,
				fromValueY, toValueY, Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);

		// true makes scale and alpha share one interpolator, and the set's duration is applied to
		// both children; the delay goes to the helper together with the alpha animation.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setDuration(duration);
		ViewHelper.addAlphaToSet(animationSet, delay, true, alphaAnim);
		animationSet.addAnimation(scaleAnim);

		view.startAnimation(animationSet);
	}
	/**
	 * Scales both axes over a fixed 800 ms with no delay. play(...).with(...) starts the X and Y
	 * animators together, and the scale stays set afterwards.
	 */
	public static void scaleObject(View view, float fromScaleValue, float toScaleValue){
		ObjectAnimator scaleObjectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{fromScaleValue,toScaleValue});
		ObjectAnimator scaleObjectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{fromScaleValue,toScaleValue});
		scaleObjectAnimatorX.setDuration(800);
		scaleObjectAnimatorY.setDuration(800);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(scaleObjectAnimatorY).with(scaleObjectAnimatorX);
		animatorSet.start();
	}

	/**
	 * Offsets are pixels from the laid-out position. fillAfter keeps the view drawn at toX, toY,
	 * though its layout bounds do not move.
	 */
	public static void trans(View view, int fromX, int toX, int fromY,
			int toY, int duration, int delay) {
		TranslateAnimation transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		transAnim.setStartOffset(delay);		
		transAnim.setDuration(duration);
		transAnim.setFillAfter(true);
		view.startAnimation(transAnim);

	}

	/**
	 * Works like blinkEffect, but the view also slides from (fromXDelta, fromYDelta) to (toXDelta,
	 * toYDelta) while fading in. Each repeat keeps the same offsets and uses a 400 ms delay.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta,
			final int fromYDelta, final int toYDelta, final int delay, final int ctr,
			final int repeatCount, final int duration, final int blinkDelay) {
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(duration);

		AlphaAnimation fadeOut = SpriteHelper.alphaAnimate(fadeIn, delay, 1f, 0f);
		fadeOut.setDuration(duration);
		fadeOut.setStartOffset(delay + blinkDelay);

		TranslateAnimation transitionIn = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		transitionIn.setDuration(duration);
		transitionIn.setStartOffset(delay);

		// The reverse of transitionIn, timed with fadeOut so the view slides back as it vanishes.
		TranslateAnimation transitionOut = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
		transitionOut.setDuration(duration);
		transitionOut.setStartOffset(delay + blinkDelay);

		final int ctrVal = ctr + 1;
		final boolean enableListener = ctr < repeatCount;
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal,
							repeatCount, duration, blinkDelay);
				}
			}
		});

		// The set holds only the fade-in and slide-in; the fade-out and slide-out are passed to
		// the helper alongside it.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(fadeIn);
		animationSet.addAnimation(transitionIn);

		app.helpers.ViewHelper.addAnimationsAndStart(
				animationSet, fadeOut, transitionOut, animVw, animationSet);
	}

	/**
	 * Parameters run fromX, fromY, toX, toY but are passed to TranslateAnimation as fromX, toX,
	 * fromY, toY, so callers give the start point first, then the end point.
	 */
	public static void transFadeView(View view, float fromAlpha, float toAlpha,
									 int fromX, int fromY, int toX, int toY, int duration, int delay, boolean fillAfter) {
		AlphaAnimation fadeAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		fadeAnimation.setDuration(duration);
		fadeAnimation.setStartOffset(delay);
		TranslateAnimation transitionAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		transitionAnimation.setDuration(duration);
		transitionAnimation.setStartOffset(delay);

		AnimationSet animationSet = DrawHelper.createAnimationSet(false, transitionAnimation,
													fadeAnimation);
		// Without fillAfter, the view is drawn back at its start position and alpha when the set
		// ends.
		if(fillAfter) { animationSet.setFillAfter(true); }
		view.startAnimation(animationSet);

		// Visibility changes only for exactly 1f or 0f; any other toAlpha leaves it as it was.
		if (toAlpha == 1f) {
			view.setVisibility(View.VISIBLE);
		} else if (toAlpha == 0f) {
			view.setVisibility(View.INVISIBLE);
		}
	}

}

/*
 * Static helpers that run view effects: a scale pop, repeated fade blinks, fades that also set
 * visibility, X-axis rotation, translation and a combined scale-and-fade. Each method builds
 * Android view animations or property animators from its arguments, and none keeps state between
 * calls. The two blink methods repeat by calling themselves again from the end listener of their
 * fade-out step. Each new pass gets an incremented counter, and passes stop once the counter
 * reaches the repeat limit. Several methods pass the animations they build to helper methods
 * instead of starting them directly.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t04.sc13;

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
	// scaling effect on the view
	public static void animatePopOutEffect(final View animVw, final int offSet) {
		int duration = 500;
		// Grows the view from nothing to 110% around its centre over 500 ms, beginning after
		// offSet ms; fill-after keeps the enlarged frame drawn once it ends.
		ScaleAnimation scaleUpSelected = new ScaleAnimation(0.0f, 1.1f, 0.0f,
				1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleUpSelected.setDuration(duration);
		scaleUpSelected.setStartOffset(offSet);
		scaleUpSelected.setFillAfter(true);

		// The shrink to 85% lasts half the duration (250 ms) and is scheduled at duration +
		// offSet, so with offSet 200 the growth spans 200–700 ms and the shrink is set to begin at
		// 700 ms.
		ScaleAnimation scaleDownSelected = new ScaleAnimation(1f, 0.85f, 1f,
				0.85f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleDownSelected.setDuration(duration / 2);
		AnimationSet scaleSel = ViewHelper.createDelayedAnimationSet(scaleDownSelected,
				duration + offSet, true, false);
		StyleHelper.addAnimationsAndStart(
				scaleSel, scaleUpSelected, scaleDownSelected,
				animVw, scaleSel);
	}

	// blinking effect on the view
	public static void blinkEffect(final View animVw, final int delay,
			final int counter, final int repeatCount, final int duration,
			final int delayTwo) {
		AlphaAnimation forwardFadeOut = new AlphaAnimation(0.0f, 1.0f);
		forwardFadeOut.setDuration(duration);
		AlphaAnimation backwardFadeIn = SpriteHelper.alphaAnimate(forwardFadeOut, delay, 1.0f, 0.0f);
		backwardFadeIn.setDuration(duration);
		backwardFadeIn.setStartOffset(delay + delayTwo);
		// Both values are fixed when this pass is built: with counter 0 and repeatCount 2 the
		// passes run with counter 0, 1 and 2, and only the last, where 2 < 2 fails, stops
		// restarting, so the view blinks three times.
		final int ctrVal = counter + 1;
		final boolean enableListener = (counter < repeatCount);
		backwardFadeIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					// Every later pass uses a fixed 400 ms delay in place of the caller's first
					// delay.
					blinkEffect(animVw, 400, ctrVal,
							repeatCount, duration, delayTwo);
				}
			}
		});
		// A set built with false lets each child keep its own interpolator, and the durations and
		// offsets set above stay per child.
		AnimationSet q = new AnimationSet(false);
		q.addAnimation(forwardFadeOut);
		q.addAnimation(backwardFadeIn);
		animVw.startAnimation(q);
	}

	// fade the view and set its visibility to match the end alpha
	public static void fadeView(View v, int fromAlpha, int toAlpha, int duration, int startDelay) {
		// Alpha values arrive as ints, so only whole values such as 0 and 1 can be given.
		AlphaAnimation fadeIn = new AlphaAnimation(fromAlpha, toAlpha);
		fadeIn.setDuration(duration);
		fadeIn.setStartOffset(startDelay);
		v.startAnimation(fadeIn);
		// Visibility changes as soon as the fade starts, not when it ends; any toAlpha other than
		// 1, not only 0, leaves the view INVISIBLE.
		if (toAlpha == 1)
			v.setVisibility(View.VISIBLE);
		else
			v.setVisibility(View.INVISIBLE);

	}

	// rotate on X axis and fade
	public static void rotateFadeObject(View tv, int rotateFrom, int rotateTo,
			float pivY, float pivZ, int fadeFrom, int fadeTo, int dur,
			int startDelay) {
		// Both property animators take the set's shared duration and start delay, so the X-axis
		// rotation and the alpha change run in step; the int arguments widen to float.
		ObjectAnimator anim = ObjectAnimator.ofFloat(tv, "rotationX",
				rotateFrom, rotateTo);
		androidx.appcompat.widget.UiHelper.setEaseInOut(anim);
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(tv, "alpha", fadeFrom,
				fadeTo);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(anim, anim1);
		animSet.setDuration(dur);
		animSet.setStartDelay(startDelay);
		animSet.start();

	}

	// translate and rotate
	public static void rotateTrans(View sV, float rotateFrom, float rotateTo,
			float pivY, float pivZ, int fromX, int toX, int fromY, int toY,
			int duration, int startDelay) {
		TranslateAnimation tv = new TranslateAnimation(fromX, toX, fromY, toY);
		tv.setDuration(duration);
		tv.setStartOffset(startDelay);
		// Pivots are fractions of the view's own size, so 0.5f and 0.5f turn it about its centre;
		// rotation and translation share one duration and one offset.
		RotateAnimation ra1 = new RotateAnimation(rotateFrom, rotateTo,
				Animation.RELATIVE_TO_SELF, pivY, Animation.RELATIVE_TO_SELF,
				pivZ);
		ra1.setDuration(duration);
		ra1.setStartOffset(startDelay);
		EditTextUtil.startAnimationSet(true, ra1, tv, true, sV);
	}

	// scale and alpha
	public static void scaleFade(View sV, float from, float to, float frFade,
			float toFade, float pivX, float pivY, int alphaFrom, int alphaTo,
			int duration, int startDelay) {
		// X scales from → to and Y scales frFade → toFade, about pivX and pivY given as fractions
		// of the view's size.
		ScaleAnimation sA = new ScaleAnimation(from, to, frFade, toFade,
				Animation.RELATIVE_TO_SELF, pivX, Animation.RELATIVE_TO_SELF,
				pivY);
		AlphaAnimation alphaA = new AlphaAnimation(alphaFrom, alphaTo);
		// A set built with true shares one interpolator, and the duration set on the set applies
		// to its children, so the scale needs no duration of its own.
		AnimationSet aSet = new AnimationSet(true);
		aSet.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(aSet, startDelay, true, alphaA);
		aSet.addAnimation(sA);
		sV.startAnimation(aSet);
	}

	// translation to view
	public static void trans(View v, int fromX, int toX, int fromY, int toY,
			int duration, int delay) {
		Animation truckTransAnim = new TranslateAnimation(fromX, toX, fromY,
				toY);
		truckTransAnim.setStartOffset(delay);
		truckTransAnim.setDuration(duration);
		// Fill-after keeps the view drawn at the end offset; view animations move only the
		// drawing, so layout position and touch area stay where they were.
		truckTransAnim.setFillAfter(true);
		v.startAnimation(truckTransAnim);
	}

	// translating the view with a delay
	public static void transBlinkEffect(final View animVw, final int fromXDelta,
			final int toXDelta, final int fromYDelta, final int toYDelta,
			final int delay, final int counter, final int repeatCount,
			final int duration, final int delayTwo) {
		AlphaAnimation forwardFadeOut = new AlphaAnimation(0.0f, 1.0f);
		forwardFadeOut.setDuration(duration);
		AlphaAnimation backwardFadeIn = SpriteHelper.alphaAnimate(forwardFadeOut, delay, 1.0f, 0.0f);
		backwardFadeIn.setDuration(duration);
		backwardFadeIn.setStartOffset(delay + delayTwo);
		// The forward move starts with the fade-in at delay, and trb plays it in reverse at delay
		// + delayTwo together with the fade-out, so each pass ends back at the starting offset.
		Animation trf = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		trf.setDuration(duration);
		trf.setStartOffset(delay);
		TranslateAnimation trb = new TranslateAnimation(toXDelta, fromXDelta, toYDelta,
				fromYDelta);
		trb.setDuration(duration);
		trb.setStartOffset(delay + delayTwo);
		final int ctrVal = counter + 1;
		// Same restart rule as blinkEffect: passes continue while counter < repeatCount, each
		// later one with a 400 ms delay.
		final boolean enableListener = (counter < repeatCount);
		backwardFadeIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta,
							toYDelta, 400, ctrVal, repeatCount, duration,
							delayTwo);
				}
			}
		});
		AnimationSet q = new AnimationSet(false);
		q.addAnimation(forwardFadeOut);
		q.addAnimation(trf);
		ViewHelper.addAnimationsAndStart(q, backwardFadeIn, trb, animVw, q);
	}

	// translate and fade show view
	public static void transFadeView(View sV, float from, float to,
			int fromXDelta, int fromYDelta, int toXDelta, int toYDelta,
			int duration, int delay, boolean fillAft) {
		AlphaAnimation al = new AlphaAnimation(from, to);
		al.setDuration(duration);
		al.setStartOffset(delay);
		TranslateAnimation tra = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);

		tra.setDuration(duration);
		tra.setStartOffset(delay);
		AnimationSet s = DrawHelper.createAnimationSet(false, tra, al);
		// Fill-after is switched on only when asked; false leaves the set's default.
		if (fillAft) {
			s.setFillAfter(fillAft);
		}
		sV.startAnimation(s);
		// Visibility is touched only when to is exactly 1.0 or 0.0; partial alphas leave it
		// unchanged, and the change happens at once rather than when the fade ends.
		if (to == 1.0f)
			sV.setVisibility(View.VISIBLE);
		else if (to == 0.0f)
			sV.setVisibility(View.INVISIBLE);

	}
}

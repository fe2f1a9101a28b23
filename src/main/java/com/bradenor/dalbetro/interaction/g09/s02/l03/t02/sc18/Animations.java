/*
 * Static helpers that start animations on a given view and return at once while the animation
 * runs. Most build Android view Animations (scale, alpha, translate, rotate) and either combine
 * them in an AnimationSet or hand them to helper classes to start. rotateFadeObject instead uses
 * property animators, which change the view's real rotation and alpha. The blink helpers repeat by
 * calling themselves from an end listener, and a counter and a repeat limit carried through those
 * calls decide when they stop. No state is kept between calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc18;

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
	public static void scaleFade(final View view, float fromXScale,
			float toXScale, float fromYScale, float toYScale, float pivotXValue,
			float pivotYValue, int fromAlphaValue, int toAlphaValue,
			int durationValue, int startOffSet) {
		// Pivot values are fractions of the view's own size, so 0.5f, 0.5f scales about its
		// centre. The alpha values are ints, so only whole steps such as 0 to 1 fit.
		ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale,
				fromYScale, toYScale, ScaleAnimation.RELATIVE_TO_SELF,
				pivotXValue, ScaleAnimation.RELATIVE_TO_SELF, pivotYValue);
		AlphaAnimation alphaAnim = new AlphaAnimation(fromAlphaValue,
				toAlphaValue);
		// A set built with true shares one interpolator among its children, and the duration set
		// on it applies to both the scale and the alpha.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(durationValue);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set, startOffSet, true, alphaAnim);
		set.addAnimation(scaleAnim);
		view.startAnimation(set);
	}

	public static void trans(final View view, int fromx, int tox, int fromy,
			int toy, int dur, int offSet) {
		Animation trans = new TranslateAnimation(fromx, tox, fromy, toy);
		trans.setStartOffset(offSet);
		trans.setDuration(dur);
		// fillAfter keeps the view drawn at the end offset once the move finishes, while its
		// layout position, and where it takes touches, stay unchanged.
		trans.setFillAfter(true);
		view.startAnimation(trans);
	}

	public static void rotateTrans(final View view, float sFromDegree,
			float sToDegree, float pivotX, float pivotY, int fromXDel,
			int toXDel, int fromYDel, int toYDel, int dur, int offSet) {
		TranslateAnimation trans = new TranslateAnimation(fromXDel, toXDel, fromYDel,
				toYDel);
		trans.setDuration(dur);
		trans.setStartOffset(offSet);
		RotateAnimation animationRotate = new RotateAnimation(sFromDegree, sToDegree,
				RotateAnimation.RELATIVE_TO_SELF, pivotX,
				RotateAnimation.RELATIVE_TO_SELF, pivotY);
		// Rotation and translation get the same duration and offset, so they begin and end
		// together.
		animationRotate.setDuration(dur);
		animationRotate.setStartOffset(offSet);

		EditTextUtil.startAnimationSet(true, animationRotate, trans, true,
				view);
	}


	public static void animatePopOutEffect(View view,int delay) {
		// Grows from nothing to 110% about the centre over 500 ms after the delay, then holds that
		// size.
		ScaleAnimation scaleUp = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		scaleUp.setDuration(500);
		scaleUp.setStartOffset(delay);
		scaleUp.setFillAfter(true);
		ScaleAnimation scaleDown = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		scaleDown.setDuration(250);
		// The shrink to 85% is delayed by 500+delay, the moment the grow ends; with a delay of 200
		// it starts at 700 ms.
		AnimationSet set = ViewHelper.createDelayedAnimationSet(scaleDown, 500+delay,true ,false);
		StyleHelper.addAnimationsAndStart(set, scaleUp, scaleDown, view, set);
	}

	public static void fadeView(View view, int from, int to, int duration, int offset) {
		Animation anim = new AlphaAnimation(from, to);
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		view.startAnimation(anim);
		// startAnimation leaves visibility alone, so it is set at once from the target: 1 gives
		// VISIBLE and any other value INVISIBLE. Without this, a view faded out would show again
		// when the unfilled animation ends.
		view.setVisibility(to==1? View.VISIBLE:View.INVISIBLE);
	}

	public static void blinkEffect(final View animVw, int firstDelay,
								   final int counter, final int repeat, final int duration,
								   final int mBlinkDelay) {
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(duration);
		Animation desc = SpriteHelper.alphaAnimate(anim, firstDelay, 1, 0);
		desc.setDuration(duration);
		desc.setStartOffset(firstDelay + mBlinkDelay);
		final int ctrVal = counter + 1;
		// Each cycle passes counter+1 on and restarts only while counter is below repeat, so
		// counter 0 with repeat 2 runs three cycles (0, 1, 2).
		final boolean enableListener = counter < repeat ? true : false;
		desc.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (enableListener) {
					// Later cycles use a fixed 400 ms first delay in place of the caller's
					// firstDelay.
					blinkEffect(animVw, 400, ctrVal, repeat, duration,
							mBlinkDelay);
				}

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// false lets the fade-in and the fade-out keep their own interpolators and timings inside
		// the set.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(anim);
		set.addAnimation(desc);
		animVw.startAnimation(set);
	}

	/**
	 *
	 * @param objView
	 *            : View on which animation is applied
	 * @param fromRotate
	 *            : From rotation value
	 * @param toRotate
	 *            : Rotate by rotation value
	 * @param pivotX
	 *            : Unused
	 * @param pivotY
	 *            : Unused
	 * @param fromAlphaVal
	 *            : From alpha value
	 * @param toAlphaVal
	 *            : To alpha value
	 * @param duration
	 *            : Duration of both animations
	 * @param offset
	 *            : Start delay
	 */
	public static void rotateFadeObject(View objView, int fromRotate,
										int toRotate, float pivotX, float pivotY, int fromAlphaVal,
										int toAlphaVal, int duration, int offset) {
		// Property animators change the view's real rotationX and alpha, so the view keeps the end
		// values after the set finishes.
		ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(objView, "rotationX",
				new float[] { fromRotate, toRotate });
		androidx.appcompat.widget.UiHelper.setEaseInOut(rotateAnim);

		ObjectAnimator aanim = ObjectAnimator.ofFloat(objView, "alpha",
				new float[] { fromAlphaVal, toAlphaVal });
		AnimatorSet sett = new AnimatorSet();
		sett.playTogether(rotateAnim, aanim);
		// The set's duration overrides each animator's own, so both run for duration after offset.
		sett.setDuration(duration);
		sett.setStartDelay(offset);
		sett.start();
	}

	public static void transFadeView(final View view, float from, float to,
									 int xFormDelta, int yFormDelta, int xToDelta, int yToDelta,
									 int duration, int delay, boolean fillAfter) {
		AlphaAnimation anim = new AlphaAnimation(from, to);
		anim.setDuration(duration);
		anim.setStartOffset(delay);
		TranslateAnimation trans = new TranslateAnimation(xFormDelta,
				xToDelta, yFormDelta, yToDelta);
		trans.setDuration(duration);
		trans.setStartOffset(delay);

		AnimationSet set = DrawHelper.createAnimationSet(false, trans, anim);
		if (fillAfter) {
			set.setFillAfter(true);
		}
		view.startAnimation(set);
		// Visibility follows the target only for 1 and 0; a partial target such as 0.5f leaves it
		// as it was.
		if (to == 1)
			view.setVisibility(View.VISIBLE);
		else if (to == 0)
			view.setVisibility(View.INVISIBLE);
	}

	public static void transBlinkEffect(final View animVw, int fromXDelta,
										int toXDelta, int fromYDelta, int toYDelta, int firstDelay,
										final int counter, final int repeat, final int duration,
										final int mBlinkDelay) {
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(duration);
		AlphaAnimation desc = SpriteHelper.alphaAnimate(anim, firstDelay, 1, 0);
		desc.setDuration(duration);
		desc.setStartOffset(firstDelay + mBlinkDelay);
		Animation trans = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		trans.setDuration(duration);
		trans.setStartOffset(firstDelay);
		// Moves back from the end offset to the start, beginning with the fade-out at
		// firstDelay+mBlinkDelay, so each cycle slides out and returns as it blinks.
		TranslateAnimation desc1trans = new TranslateAnimation(toXDelta, fromXDelta,
				toYDelta, fromYDelta);
		desc1trans.setDuration(duration);
		desc1trans.setStartOffset(firstDelay + mBlinkDelay);
		final int ctrVal = counter + 1;
		final boolean enableListener = counter < repeat ? true : false;
		desc.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (enableListener) {
					// Same stop rule as blinkEffect: restarts with counter+1 and a 400 ms first
					// delay while counter is below repeat, reusing the original offsets.
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta,
							toYDelta, 400, ctrVal, repeat, duration,
							mBlinkDelay);
				}

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(anim);
		set.addAnimation(trans);
		ViewHelper.addAnimationsAndStart(set, desc,
				desc1trans, animVw, set);
	}
}

/*
 * Static animation helpers that move, fade, scale or rotate views, mostly with tweened Animation
 * sets and, in one case, property animators. The two blink helpers call themselves again from the
 * end listener of their hide step, each time with a fixed 400 ms delay, until a counter reaches
 * its limit; the other helpers run once. The fade helpers set the view's visibility right after
 * starting the animation, so the end state still holds when the tween finishes. The class keeps no
 * state between calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t03.sc06;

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

public class Animations {

	/**
	 * Fades the view in while sliding it from the start offset to the target, then fades it out
	 * while sliding it back. The counter is raised before the listener captures it, so count 0
	 * with countLimit 2 runs three cycles: counts 0 and 1 each schedule a repeat, and count 2 does
	 * not.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXOffset,
			final int toXDelta, final int fromYOffset, final int toYDelta,
			int startDelay, int count, final int countLimit, final int dur,
			final int blinkDur) {
		AlphaAnimation show = new AlphaAnimation(0, 1);
		show.setDuration(dur);

		AlphaAnimation hide = SpriteHelper.alphaAnimate(show, startDelay, 1, 0);
		hide.setDuration(dur);
		// Move-in ends at startDelay + dur and move-out starts at startDelay + blinkDur, so the
		// view rests at the target for blinkDur - dur; for example, dur 300 and blinkDur 1000 give
		// a 700 ms rest.
		hide.setStartOffset(startDelay + blinkDur);
		final int ctrVal = count + 1;
		final boolean enableListener = count < countLimit;
		hide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Repeats ignore the caller's startDelay and always wait 400 ms.
				if (enableListener) {
					transBlinkEffect(animVw, fromXOffset, toXDelta,
							fromYOffset, toYDelta, 400, ctrVal, countLimit, dur,
							blinkDur);
				}
			}
		});
		TranslateAnimation moveIn = new TranslateAnimation(fromXOffset,
				toXDelta, fromYOffset, toYDelta);
		moveIn.setDuration(dur);
		moveIn.setStartOffset(startDelay);

		// The deltas are swapped so the view slides back to its start offset as it fades out.
		TranslateAnimation moveOut = new TranslateAnimation(toXDelta,
				fromXOffset, toYDelta, fromYOffset);
		moveOut.setDuration(dur);
		moveOut.setStartOffset(startDelay + blinkDur);

		// With false, each child keeps its own interpolator instead of sharing the set's.
		AnimationSet showSet = new AnimationSet(false);
		showSet.addAnimation(show);
		showSet.addAnimation(moveIn);

		StyleHelper.addAnimationsAndStart(showSet, hide, moveOut,
				animVw, showSet);
	}

	/**
	 * Fades the view in and then, blinkDur after startDelay, out again. It repeats with a 400 ms
	 * delay while ctrVal is below countLimit. The next counter is ctrVal + 1, computed in the
	 * listener, so ctrVal 1 with limit 3 blinks three times: 1 and 2 repeat, 3 stops.
	 */
	public static void blinkEffect(final View animVw, int startDelay,
			final int ctrVal, final int countLimit, final int dur,
			final int blinkDur) {

		AlphaAnimation show = new AlphaAnimation(0, 1);
		show.setDuration(dur);

		Animation hide = SpriteHelper.alphaAnimate(show, startDelay, 1, 0);
		hide.setDuration(dur);
		hide.setStartOffset(startDelay + blinkDur);

		final boolean enableListener = ctrVal < countLimit;
		hide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					blinkEffect(animVw, 400, ctrVal + 1, countLimit, dur,
							blinkDur);
				}
			}
		});

		AnimationSet set = new AnimationSet(false);
		set.addAnimation(show);
		set.addAnimation(hide);

		// Both alpha steps run in one set started directly on the view, with no translation.
		animVw.startAnimation(set);
	}

	/**
	 * The alpha endpoints are ints, so only fully transparent or fully opaque ends are possible.
	 * Any toValue other than 1 leaves the view INVISIBLE.
	 */
	public static void fadeView(View objVw, int fromValue, int toValue,
			int durationMillis, int delayMillis) {

		Animation anim = new AlphaAnimation(fromValue, toValue);
		anim.setDuration(durationMillis);
		anim.setStartOffset(delayMillis);
		objVw.startAnimation(anim);

		if (toValue == 1) {
			objVw.setVisibility(View.VISIBLE);
		} else {
			objVw.setVisibility(objVw.INVISIBLE);
		}

	}

	/**
	 * Runs a fade and a slide together with the same duration and delay, and fillAfter keeps the
	 * slid position once they end. Visibility changes only when toAlpha is exactly 1 or 0; values
	 * in between leave it as it was.
	 */
	public static void transFadeView(View objVw, float fromAlpha, float toAlpha,
			int fromXOffset, int fromYOffset, int toXDelta, int toYDelta,
			int durationMillis, int delayMillis, boolean fillAfter) {

		AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
		fade.setDuration(durationMillis);
		fade.setStartOffset(delayMillis);

		TranslateAnimation trans = new TranslateAnimation(fromXOffset,
				toXDelta, fromYOffset, toYDelta);
		trans.setDuration(durationMillis);
		trans.setStartOffset(delayMillis);

		AnimationSet set = DrawHelper.createAnimationSet(false, trans,
				fade);
		if (fillAfter) {
			set.setFillAfter(true);
		}
		objVw.startAnimation(set);

		if (toAlpha == 1) {
			objVw.setVisibility(View.VISIBLE);
		} else if (toAlpha == 0) {
			objVw.setVisibility(objVw.INVISIBLE);
		}
	}

	/**
	 * Fill-after keeps the view drawn at the end offset, but its layout position does not move, so
	 * touches still land where it started.
	 */
	public static void trans(final View objVw, int fromXOffset, int toXDelta,
			int fromYOffset, int toYDelta, int durationMillis, int delayMillis) {
		Animation ani = new TranslateAnimation(fromXOffset, toXDelta,
				fromYOffset, toYDelta);
		ani.setStartOffset(delayMillis);
		ani.setDuration(durationMillis);
		ani.setFillAfter(true);
		objVw.startAnimation(ani);
	}

	/**
	 * fromXType, toXType, fromYType and toYType are used as the translation's start and end pixel
	 * deltas. The rotation pivots are fractions of the view's own size, so 0.5 and 0.5 spin it
	 * about its centre.
	 */
	public static void rotateTrans(final View htPtr, float fromDegree,
			float toDegree, float pivotXValue, float pivotYValue, int fromXType,
			int toXType, int fromYType, int toYType,
			int durationMillis, int delayMillis) {
		TranslateAnimation translateAnim = new TranslateAnimation(fromXType, toXType,
				fromYType, toYType);
		translateAnim.setDuration(durationMillis);
		translateAnim.setStartOffset(delayMillis);

		RotateAnimation rotate = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		rotate.setDuration(durationMillis);
		rotate.setStartOffset(delayMillis);
		EditTextUtil.startAnimationSet(true, rotate,
				translateAnim, true, htPtr);
	}

	/**
	 * Grows the view from nothing to 110% about its centre over 500 ms. A 250 ms shrink toward 85%
	 * is scheduled at startOff + 500, exactly when the growth ends.
	 */
	public static void animatePopOutEffect(View vw, int startOff) {
		ScaleAnimation popOut = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				.5f);
		popOut.setDuration(500);
		popOut.setStartOffset(startOff);
		popOut.setFillAfter(true);

		ScaleAnimation popReshape = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				.5f);
		popReshape.setDuration(250);

		AnimationSet set = app.helpers.ViewHelper.createDelayedAnimationSet(popReshape,
						startOff + 500, true, false);

		StyleHelper.addAnimationsAndStart(set,
				popOut, popReshape, vw, set);
	}
	
	/**
	 * The shared interpolator and the duration given to the set apply to both children.
	 * startOffset reaches only the alpha step through the helper, while the scale is added with no
	 * offset of its own.
	 */
	public static void scaleFade(View vw, float fromXScale, float toXScale,
            float fromYScale, float toYScale, float pivotX, float pivotY, int fromAlpha, int toAlpha,int dur, int startOffset){
     ScaleAnimation scaleInAnim = new ScaleAnimation(fromXScale,toXScale,fromYScale,toYScale,
                     ScaleAnimation.RELATIVE_TO_SELF, pivotX,
                     ScaleAnimation.RELATIVE_TO_SELF, pivotY);
     AlphaAnimation showAnim = new AlphaAnimation(fromAlpha, toAlpha);
     AnimationSet animSet = new AnimationSet(true);
     animSet.setDuration(dur);
     com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animSet, startOffset, true, showAnim);
     animSet.addAnimation(scaleInAnim);
     vw.startAnimation(animSet);
}
	
	/**
	 * Property animators really change rotationX and alpha on the view, so the values stay after
	 * the end, unlike the tween helpers. The ease-in-out is applied only to the rotation.
	 */
	public static void rotateFadeObject(View vw, int prev, int newV, float y, float z,int a1, int a2, int duration, int delay){
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(vw, "rotationX", prev, newV);
		androidx.appcompat.widget.UiHelper.setEaseInOut(animator1);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(vw, "alpha", a1, a2);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator1, animator2);
		set.setDuration(duration);
		set.setStartDelay(delay);
		set.start();
	}
}

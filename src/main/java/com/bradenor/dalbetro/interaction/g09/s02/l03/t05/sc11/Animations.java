/*
 * Static helpers that build view animations from start and end values, a duration and a start
 * offset in milliseconds, and start them at once on the given view. Most use the older
 * view-animation classes (Animation, AnimationSet), which change only how the view is drawn.
 * rotateFadeObject instead uses property animators, which change the view's actual rotation and
 * alpha. No state is kept between calls, so callers stagger effects by passing growing offsets.
 * The two blink methods call themselves again from the fade-out listener, chaining rounds until
 * count reaches repeatCount.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc11;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class Animations {

	/**
	 * Scales from nothing to 110% around the centre over 500 ms, then applies a 250 ms 1→0.85
	 * scale starting at startOffset+500. The set composes the two scales, so the view ends at
	 * about 1.1 × 0.85 ≈ 0.935 of its size.
	 */
	public static void animatePopOutEffect(final View v,int startOffset){
		Animation scaleAnimation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setFillAfter(true);
		ScaleAnimation scaleAnimation_Transition = new ScaleAnimation(1f, 0.85f, 1f,
				0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation_Transition.setDuration(250);
		scaleAnimation_Transition.setStartOffset(startOffset+500);
		scaleAnimation_Transition.setFillAfter(true);
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(scaleAnimation);
		animSet.addAnimation(scaleAnimation_Transition);
		v.startAnimation(animSet);
	}
	/**
	 * One round fades in from startOffset and fades out from startOffset+blinkDelay, both lasting
	 * duration. The fade-out's end listener starts the next round with a fixed 400 ms offset and
	 * count+1. Example: count 0 and repeatCount 2 give rounds for count 0, 1 and 2, so three
	 * blinks; the round with count 2 stops the chain.
	 */
	public static void blinkEffect(final View animVw,
			int startOffset, final int count, final int repeatCount, final int duration, final int blinkDelay) {

		AlphaAnimation aniAlphaAnimation1 = new AlphaAnimation(0f, 1f);
		aniAlphaAnimation1.setDuration(duration);
		aniAlphaAnimation1.setStartOffset(startOffset);
		AlphaAnimation aniAlphaAnimation = new AlphaAnimation(1f, 0f);
		aniAlphaAnimation.setDuration(duration);
		aniAlphaAnimation.setStartOffset(startOffset + blinkDelay);
		
		// Computed once per round and captured as final, because the anonymous listener can only
		// read final locals.
		final boolean enableListener = count < repeatCount;
		final int ctrVal = count + 1;
		// Restarts the blink until the repeat count is reached
		aniAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					// startAnimation here replaces the finished set on the same view.
					blinkEffect(animVw, 400, ctrVal,  repeatCount, duration, blinkDelay);
				}
			}
		});

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(aniAlphaAnimation1);
		animationSet.addAnimation(aniAlphaAnimation);

		animVw.startAnimation(animationSet);
	}
	
	/**
	 * The int alphas make only 0 and 1 meaningful. Visibility is set at call time rather than when
	 * the fade ends: curr_alpha 1 gives VISIBLE, and any other value gives INVISIBLE.
	 */
	public static void fadeView(View aniVw, 
			int prev_alpha, final int curr_alpha, int duration,
			int startoffset) {
		Animation alphaAnim = new AlphaAnimation(prev_alpha, curr_alpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startoffset);
		aniVw.startAnimation(alphaAnim);
		aniVw.setVisibility(curr_alpha == 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Turns the view about its horizontal axis ("rotationX") at a linear rate while animating its
	 * alpha property. Duration and delay are set once on the AnimatorSet for both animators. Since
	 * properties are changed, the end values remain after the animation.
	 */
	public static void rotateFadeObject(final View aniVw, int prevRotDegree, int currRotDegree, 
			float align_part_X,
			float align_part_Y, int prevAlpha, int currAlpha, int duration, int startOffset) {
		ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(aniVw, "rotationX", prevRotDegree, currRotDegree);
		rotationAnimator.setInterpolator(new LinearInterpolator());

		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(aniVw, "alpha", prevAlpha, currAlpha);

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(rotationAnimator, alphaAnimator);
		animSet.setDuration(duration);
		animSet.setStartDelay(startOffset);
		animSet.start();
	}
	
	/**
	 * Pivots are fractions of the view's own size, e.g. 0.5f, 0.5f is the centre. Translation
	 * deltas are in pixels from the laid-out position. The set shares one interpolator between
	 * rotation and translation, and fillAfter on the set keeps the final pose drawn.
	 */
	public static void rotateTrans(View vw, float prevRot, float currRot,
			float pivotX, float pivotY, int prevX, int currX, int prevY,
			int currY, int duration, int startoffset) {

		TranslateAnimation translateAnim = new TranslateAnimation(prevX, currX, prevY, currY);
		translateAnim.setDuration(duration);
		translateAnim.setStartOffset(startoffset);

		RotateAnimation rotateAnim = new RotateAnimation(prevRot, currRot,
		Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		rotateAnim.setDuration(duration);
		rotateAnim.setStartOffset(startoffset);
		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(rotateAnim);
		animSet.addAnimation(translateAnim);
		animSet.setFillAfter(true);
		vw.startAnimation(animSet);
	}
	
	/**
	 * Timing is set on the set rather than on each child. Pivot values are fractions of the view's
	 * size, so (1, 1) scales toward the bottom-right corner.
	 */
	public static void scaleFade(final View view, float prevXScale,
			final float currXScale, float prevYScale, final float currYScale,
			float pivotX, float pivotY, int prevAlpha, final int currAlpha,
			int duration, int startoffset) {
		Animation scaleAnim = new ScaleAnimation(prevXScale, currXScale, prevYScale,
				currYScale, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		
		AlphaAnimation alphaAnim = new AlphaAnimation(prevAlpha, currAlpha);
		AnimationSet animSet = new AnimationSet(true);
		animSet.setDuration(duration);
		
		animSet.setStartOffset(startoffset);
		animSet.setFillAfter(true);
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(scaleAnim);
		view.startAnimation(animSet);
	}
	
	/**
	 * fillAfter keeps the view drawn at the end offset, but layout and touch area stay at the
	 * original position.
	 */
	public static void trans(final View vw, int prevX, final int currX, int prevY,
			final int currY, int duration, int startoffset) {
		Animation shiftAnimation = new TranslateAnimation(prevX, currX, prevY,
				currY);
		shiftAnimation.setStartOffset(startoffset);
		shiftAnimation.setDuration(duration);
		shiftAnimation.setFillAfter(true);
		vw.startAnimation(shiftAnimation);
	}
	
	/**
	 * Fades in while moving from the from-deltas to the to-deltas, then fades out while sliding
	 * back. Children of a set keep applying their end value once finished, so the translations add
	 * up.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta,
			final int toYDelta, int startOffset, final int count, final int repeatCount, final int duration, final int blinkDelay) {

		AlphaAnimation aniAlphaAnimation1 = new AlphaAnimation(0f, 1f);
		aniAlphaAnimation1.setDuration(duration);
		aniAlphaAnimation1.setStartOffset(startOffset);
		AlphaAnimation aniAlphaAnimation = new AlphaAnimation(1f, 0f);
		aniAlphaAnimation.setDuration(duration);
		aniAlphaAnimation.setStartOffset(startOffset + blinkDelay);
		
		TranslateAnimation aniAlphaAnimation2 = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta,
				toYDelta);
		aniAlphaAnimation2.setDuration(duration);
		aniAlphaAnimation2.setStartOffset(startOffset);
		
		// Moves the view back while it fades out
		TranslateAnimation reverseShiftAnimation = new TranslateAnimation(0, fromXDelta - toXDelta, 0,
				fromYDelta - toYDelta);
		reverseShiftAnimation.setDuration(duration);
		reverseShiftAnimation.setStartOffset(startOffset + blinkDelay);
		
		// Same chaining rule as blinkEffect, with the same deltas passed to every later round.
		final boolean enableListener = count < repeatCount;
		final int ctrVal = count + 1;
		aniAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal,  repeatCount, duration, blinkDelay);
				}
			}
		});

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(aniAlphaAnimation1);
		animationSet.addAnimation(aniAlphaAnimation2);
		animationSet.addAnimation(aniAlphaAnimation);
		animationSet.addAnimation(reverseShiftAnimation);
		animVw.startAnimation(animationSet);
	}
	
	/**
	 * Visibility changes only when curr_alpha is exactly 1 or 0; any other target leaves it as it
	 * is. The final state is held only when isFillAfter is true.
	 */
	public static void transFadeView(View aniVw,
			final float prev_alpha, final float curr_alpha, int prevX, int prevY,
			final int currX, final int currY, int duration, int startoffset, boolean isFillAfter) {
		Animation alphaAnim = new AlphaAnimation(prev_alpha, curr_alpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startoffset);
		
		TranslateAnimation shiftAnimation = new TranslateAnimation(prevX, currX, prevY,
				currY);
		shiftAnimation.setDuration(duration);
		shiftAnimation.setStartOffset(startoffset);
		
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(shiftAnimation);
		animSet.addAnimation(alphaAnim);
		if(isFillAfter){
			animSet.setFillAfter(true);
		}
		aniVw.startAnimation(animSet);
		if(curr_alpha == 1)
			aniVw.setVisibility(View.VISIBLE);
		else if(curr_alpha == 0)
			aniVw.setVisibility(View.INVISIBLE);
	}
}

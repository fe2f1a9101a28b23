/*
 * Provides one-call helpers that build an Android view animation, set its duration and start
 * offset in milliseconds, set the target's visibility and start the animation on the view. Because
 * startAnimation replaces a view's current animation, a later call on the same view overrides an
 * earlier one. scaleObject keeps its end state through fill-after, while alphaTrans and
 * alphaanimation let the view return to its own alpha and position when they finish. No state is
 * kept between calls.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc03;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {

	/*
	 * This function does animation on any object using alpha and translate
	 * animation.
	 */
	public void alphaTrans(View target, float fromAlpha, float toAlpha, float fromxDelta, float toXDelta, float fromyDelta,
			float toYDelta, int alphaDuration, int alphaStartOffset, int transDuration, int transStartOffset) {
		Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnim.setDuration(alphaDuration);
		alphaAnim.setStartOffset(alphaStartOffset);
		Animation transAnim = new TranslateAnimation(fromxDelta, toXDelta, fromyDelta, toYDelta);
		transAnim.setDuration(transDuration);
		transAnim.setStartOffset(transStartOffset);
		// With the shared-interpolator flag both children follow the set's interpolator but keep
		// separate durations and offsets, so a fade at 12300 ms and a slide at 12700 ms can run in
		// one set.
		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(transAnim);
		target.setVisibility(View.VISIBLE);
		target.startAnimation(animSet);
	}

	/**
	 * This function used for alpha Animation on any object.
	 */
	public void alphaanimation(View target, int duration, float from, float to, int visibility, int set_offset) {
		Animation anim = new AlphaAnimation(from, to);
		anim.setDuration(duration);
		anim.setStartOffset(set_offset);
		// Code 1 shows the view, code 2 hides it, and any other value leaves visibility untouched.
		if (visibility == 1) {
			target.setVisibility(View.VISIBLE);
		} else if (visibility == 2) {
			target.setVisibility(View.INVISIBLE);
		}
		target.startAnimation(anim);
	}

	/**
	 * This function used for scale Animation on any object.
	 */
	public void scaleObject(View target, float fromXScale, float toXScale, float fromYscale, float toYScale,
			float pivotXValue, float pivotYValue, int duration, int offset) {
		// The pivot floats are pixel coordinates within the view; a pivot of (1, 0) keeps the top
		// edge fixed while Y grows from 0, so a line appears to unroll downward.
		Animation anim = new ScaleAnimation(fromXScale, toXScale, fromYscale, toYScale, pivotXValue, pivotYValue);
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		// Keeps the final scale after the animation ends, so a zoomed picture stays enlarged
		// instead of snapping back.
		anim.setFillAfter(true);
		target.setVisibility(View.VISIBLE);
		target.startAnimation(anim);
	}

	/**
	 * This function used for translate Animation on any object.
	 */
	public void transanimation(View target, float fromXvalue, float toXvalue, float fromYvalue, float toYvalue, int duration,
			int set_offset) {
		TranslateAnimation anim = new TranslateAnimation(fromXvalue, toXvalue, fromYvalue, toYvalue);
		anim.setDuration(duration);
		// The offset and a true flag are passed to ViewHelper rather than set on the animation
		// here.
		ViewHelper.configureTranslateAnimation(anim, set_offset, true);

		target.setVisibility(View.VISIBLE);
		target.startAnimation(anim);
	}
}

/*
 * Starts one view animation per call: a fade, a grow-and-settle pulse, a scale anchored to a
 * corner, or a slide. The methods share no state, so callers line up several views by choosing
 * increasing offsets.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc08;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	/**
	 * A type of 1 makes the view visible and 2 makes it invisible; other values leave it
	 * unchanged. An invisible view with an animation is still drawn until the animation ends, so a
	 * type 2 fade-out is seen before the view vanishes.
	 */
	public void alphaanimation(View view, int duration, float from, float to, int type, int offset) {
		Animation alphaAnim = new AlphaAnimation(from, to);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(offset);
		if (type == 1) {
			view.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(alphaAnim);
	}

	public void scaleObject(final View view, int startOffset) {
		ScaleAnimation anim;
		// Grows the view from 100% to 120% over 500 ms about the default top-left pivot. The start
		// offset and the flag are handed to DrawHelper.scaleAnimate.
		anim = new ScaleAnimation(1, 1.2f, 1, 1.2f);
		anim.setDuration(500);
		DrawHelper.scaleAnimate(anim, startOffset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Shrinks the view from 120% back to 100% over 500 ms as soon as the grow ends.
				// Fill-after holds the final size.
				Animation anim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
				anim.setDuration(500);
				anim.setInterpolator(new AccelerateDecelerateInterpolator());
				anim.setFillAfter(true);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(anim);
			}
		});

	}

	public void scaleanimation(View view, float fromX, float toX, float fromY, float toY, int duration, int offset) {
		// A pivot of 1f, 1f relative to self is the bottom-right corner, so the scale happens
		// toward it.
		ScaleAnimation scaleAnim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
		scaleAnim.setDuration(duration);
		DrawHelper.scaleAnimate(scaleAnim, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleAnim);
	}

	public void transanimation(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			int duration, int startOffset) {
		// Deltas are absolute pixels from the laid-out position; for example, fromYDelta 800 to 0
		// slides the view up 800 px into place.
		TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnim.setDuration(duration);
		ViewHelper.configureTranslateAnimation(translateAnim, startOffset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(translateAnim);
	}

}

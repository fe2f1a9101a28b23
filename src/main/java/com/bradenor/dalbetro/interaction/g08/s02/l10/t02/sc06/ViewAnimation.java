/*
 * Builds and starts one view animation per call: a fade, a pop-out scale, a scale anchored to a
 * corner, or a slide. No state is kept between calls, so a caller stages several views on one
 * timeline by giving each a larger start offset.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc06;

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
	 * type 1 shows the view before it fades and type 2 hides it; any other value leaves visibility
	 * as it is. A hidden view that still has an animation is drawn until the animation ends, so
	 * with type 2 a fade from 1 to 0 plays and then the view stays gone.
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
		Animation anim;
		// No pivot is given, so the view grows from nothing to 120% about its top-left corner. The
		// listener then shrinks it to 100%, so the whole pop lasts 400 ms after the offset.
		anim = new ScaleAnimation(0, 1.2f, 0, 1.2f);
		anim.setDuration(200);
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setFillAfter(true);

		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				Animation anim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
				anim.setDuration(200);
				anim.setInterpolator(new AccelerateDecelerateInterpolator());
				anim.setFillAfter(true);
				view.startAnimation(anim);
			}
		});
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	public void scaleanimation(View view, float fromX, float toX, float fromY, float toY, int duration, int offset) {
		// A RELATIVE_TO_SELF pivot of 1f, 1f is the view's bottom-right corner, so the view grows
		// or shrinks toward that corner.
		ScaleAnimation scaleAnim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
		scaleAnim.setDuration(duration);
		DrawHelper.scaleAnimate(scaleAnim, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleAnim);
	}

	public void transanimation(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			int duration, int startOffset) {
		// This constructor takes deltas in pixels from the laid-out position. For example,
		// fromYDelta -100 to 0 slides the view down 100 px into place.
		TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnim.setDuration(duration);
		ViewHelper.configureTranslateAnimation(translateAnim, startOffset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(translateAnim);
	}

}

/*
 * Wraps Android view animations in one-call helpers. Each takes a view, motion values, a duration
 * and usually a start delay in milliseconds. Most also set the view visible or hidden and then
 * start the animation. transanimation and scaleObject can chain a follow-up from their end
 * listeners, a slide back or a fade out. The class keeps no fields, so one instance can serve a
 * whole screen.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc10;

import app.helpers.DrawHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {

	public void scale(final View view, float fromXscale, float toXscale,
			float fromYscale, float toYscale, int pivotY, int time) {
		// The value passed as pivotY is used as the duration; the pivot itself is fixed at the
		// horizontal centre, top edge, and time is handed to DrawHelper.scaleAnimate.
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromXscale,
				toXscale, fromYscale, toYscale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.0f);
		scaleAnimation.setDuration(pivotY);
		DrawHelper.scaleAnimate(scaleAnimation, time, true);
		view.setVisibility(view.VISIBLE);

		view.startAnimation(scaleAnimation);

	}

	/**
	 * Fades and slides a view at once, with separate durations and start offsets for each part.
	 */
	public void alphaTrans(View view, float fromAlpha, float toAlpha,
			float left, float top, float fromX, float toX, int alphaDuration,
			int alphaTime, int transDuration, int transTime) {

		Animation animation1 = new AlphaAnimation(fromAlpha, toAlpha);
		animation1.setDuration(alphaDuration);
		animation1.setStartOffset(alphaTime);

		// Arguments map in order onto fromXDelta, toXDelta, fromYDelta, toYDelta, so fromX and toX
		// move the view vertically: CustomView's (0, 0, -50, 0) drops a label 50 px into place.
		Animation animation = new TranslateAnimation(left, top, fromX, toX);
		animation.setDuration(transDuration);
		animation.setStartOffset(transTime);

		// The true flag makes both children share the set's interpolator; no fillAfter is set, so
		// the view returns to its resting alpha and place when the set ends.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation1);
		animationSet.addAnimation(animation);

		view.setVisibility(view.VISIBLE);
		view.startAnimation(animationSet);

	}

	public void alphaanimation(View view, int time, float from, float to,
			int cont, int startOffset) {

		Animation animation = new AlphaAnimation(from, to);
		animation.setDuration(time);
		animation.setFillAfter(true);
		animation.setStartOffset(startOffset);

		// A cont of 1 shows the view before the fade, 2 hides it, and any other value leaves
		// visibility alone; fillAfter keeps the final alpha after the end.
		if (cont == 1) {

			view.setVisibility(view.VISIBLE);

		} else if (cont == 2) {

			view.setVisibility(view.INVISIBLE);
		}

		view.startAnimation(animation);

	}

	public void transanimation(final View view, float fromXDelta,
			float toXDelta, final float fromYDelta, final float toYDelta,
			int time, int startOffset, final boolean con) {

		Animation animation = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		animation.setStartOffset(startOffset);
		animation.setDuration(time);
		animation.setFillAfter(true);

		view.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// optionally slide back after a pause
				Animation animation2 = new TranslateAnimation(fromXDelta,
						toXDelta, toYDelta, fromYDelta);
				animation2.setStartOffset(3000);
				animation2.setDuration(500);
				animation2.setFillAfter(true);

				if (con) {
					view.startAnimation(animation2);
				}

			}
		});

	}

	/**
	 * Fades in over 500 ms while dropping 50 px into place over 700 ms, with the whole set delayed
	 * by startoffset.
	 */
	public void animationSet(View view, int startoffset) {

		AlphaAnimation alphaAnimation = ViewHelper.createAlphaAnimation(0.0f,
				1.0f, 500);

		TranslateAnimation t = new TranslateAnimation(0, 0, -50, 0);
		t.setDuration(700);
		t.setFillAfter(true);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(t);
		animationSet.setStartOffset(startoffset);
		view.setVisibility(view.VISIBLE);

		view.startAnimation(animationSet);

	}

	public void scaleAlpha(View view, float x, float y, float post, float posy,
			int duration, int startoffset) {

		// Scales from the view's current scaleX and scaleY to x and y together; only the Y
		// animator gets duration, so X runs for the ObjectAnimator default length.
		ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(view, "scaleX",
				x);
		ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(view, "scaleY",
				y);

		objectAnimatory.setDuration(duration);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(objectAnimatorx).with(objectAnimatory);
		animatorSet.start();

	}

	public void scaleObject(final View view, float fromXScale, float toXScale,
			float finYScale, float toYScale, float pivotX, float pivotY,
			int duration, int startoffset, final boolean canDisappear) {

		// Pivots are fractions of the view's own size, so (0, 1) anchors the bottom-left corner
		// and (0.5, 0) the top centre.
		Animation animation = new ScaleAnimation(fromXScale, toXScale,
				finYScale, toYScale, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);

		animation.setDuration(duration);
		animation.setStartOffset(startoffset);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// With canDisappear the view fades out over 500 ms once the scale ends and is set
				// invisible through alphaanimation's cont of 2.
				if (canDisappear)
					alphaanimation(view, 500, 1f, 0f, 2, 0);

			}
		});

		view.setVisibility(view.VISIBLE);
		view.startAnimation(animation);

	}

	public void scaleanimation(View view, float x, float y, float post,
			float posy, int duration, int startOffset) {

		// x and y are the start and end X scale and post and posy the Y scale, about a pivot 50%
		// across and 30% down; startOffset goes to DrawHelper.scaleAnimate.
		ScaleAnimation scaleAnimation = new ScaleAnimation(x, y, post, posy,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.3f);
		scaleAnimation.setDuration(duration);

		DrawHelper.scaleAnimate(scaleAnimation, startOffset, true);

		view.setVisibility(view.VISIBLE);
		view.startAnimation(scaleAnimation);

	}

}

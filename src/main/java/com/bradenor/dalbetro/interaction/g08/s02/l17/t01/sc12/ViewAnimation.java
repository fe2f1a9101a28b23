/*
 * Helper of the same shape as the other screen's ViewAnimation: each call sets visibility and
 * starts one animation or set, timed by duration and start offset. Trans adds a two-stage slide
 * chained through an animation listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc12;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public void alphaanimation(View v, int frmDuration, float frmAlpha,
			float toAlpha, int bit, int x) {
		Animation alpha = new AlphaAnimation(frmAlpha, toAlpha);
		alpha.setDuration(frmDuration);
		alpha.setStartOffset(x);
		if (bit == 1) {
			v.setVisibility(View.VISIBLE);
		} else if (bit == 2) {
			v.setVisibility(View.INVISIBLE);
		}
		v.startAnimation(alpha);
	}

	/**
	 * Stage one moves the view from fromXDelta to toXDelta, and fillAfter holds it at the end
	 * position. Its end callback then starts a fixed 500 ms second stage from the four deltas
	 * ending in 1. Both stages measure from the layout position, so fromXDelta1 must equal
	 * toXDelta to avoid a jump, as in the screen's calls where 100 is followed by 100.
	 */
	public void Trans(final View v, float fromXDelta, float toXDelta,
			float fromYDelta, float toYDelta, final float fromXDelta1, final float toXDelta1,
			final float fromYDelta1,final float toYDelta1, int duration, int startOffSet) {
		final Animation trans = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		trans.setDuration(duration);
		trans.setStartOffset(startOffSet);
		trans.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(trans);
		// The listener is added after startAnimation, which only schedules the run, so the
		// listener is in place before the first frame draws.
		trans.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Starting the new animation replaces stage one on the view, and fillAfter keeps
				// the final offset.
				Animation trans = new TranslateAnimation(fromXDelta1,
						toXDelta1, fromYDelta1, toYDelta1);
				trans.setDuration(500);
				trans.setFillAfter(true);
				v.startAnimation(trans);
			}
		});

	}

	public void alphaTrans(View v, float frmAlpha, float toAlpha,
			float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, int alpDuration, int alpOffSet, int duration,
			int startOffSet) {

		// The alpha and translation keep separate durations and offsets inside a set that shares
		// one interpolator.
		Animation alpha = new AlphaAnimation(frmAlpha, toAlpha);

		alpha.setDuration(alpDuration);
		alpha.setStartOffset(alpOffSet);
		Animation trans = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		trans.setDuration(duration);
		trans.setStartOffset(startOffSet);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(trans);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(animationSet);

	}

	public void scaleObject(View v, float fromX, float toX, float fromY,
			float toY, float pivotX, float pivotYval, int duration,
			int startOffset) {
		// Pivots are fractions of the view's size, so (0, 0) is the top-left corner and (1, 1) the
		// bottom-right corner.
		Animation scaleObj = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotYval);
		scaleObj.setDuration(duration);
		scaleObj.setStartOffset(startOffset);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scaleObj);
	}


}

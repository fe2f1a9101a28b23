/*
 * Turns Android view animations into one-call effects that the screen uses to schedule its reveal:
 * a plain fade, a fade with a scale that overshoots and then settles, and a fade with a
 * translation. Each method builds its animations, applies the caller's duration and start offset,
 * and starts them on the view at once. The delay therefore comes from the offset, not from when
 * the call is made.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc10;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public void alphaAnimation(final View v, final float from, float to,
			int duration, int offset) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(offset);
		EditTextUtil.runAnimation(alphaAnimation, true, v, 0, alphaAnimation);
	}

	public void alphaScaleanimation(final View v, final float from,
			final float to1, final float oldscaleX, final float oldscaleY,
			final float pivotX, final float pivotY, final float fromAlpha,
			final float toAlpha, final int duration, final int offset) {
		Animation alphaanim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaanim.setDuration(duration);
		alphaanim.setStartOffset(offset);
		alphaanim.setFillAfter(true);
		// Arguments map to ScaleAnimation's fromX, toX, fromY and toY in that order. With the
		// screen's values (0, 1.1, 0, 1.1) the view grows from nothing to 110% about pivotX,
		// pivotY, given as fractions of its own size.
		final ScaleAnimation forward = new ScaleAnimation(from, to1, oldscaleX,
				oldscaleY, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		// Scales from the forward end values back to 1.0 on both axes over 200 ms, for example
		// from 1.1 to 1.0. It has no offset because it starts only when the forward set ends.
		final ScaleAnimation backward = new ScaleAnimation(to1, 1.0f, oldscaleY,
				1.0f, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);

		forward.setDuration(duration);
		forward.setStartOffset(offset);
		forward.setInterpolator(new AccelerateDecelerateInterpolator());

		backward.setDuration(200);
		backward.setInterpolator(new AccelerateDecelerateInterpolator());
		// false keeps each child's own interpolator instead of one shared by the set.
		final AnimationSet forwardSet = new AnimationSet(false);
		forwardSet.addAnimation(alphaanim);
		forwardSet.addAnimation(forward);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(forwardSet);

		forwardSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(backward);

			}
		});

	}

	public void alphaTrans(final View v, final float fromAlpha,
			final float toAlpha, final float fromXd, final float toXd,
			final float fromYd, final float toYd, final int duration,
			final int offset) {
		AlphaAnimation alphaanim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaanim.setDuration(duration);
		alphaanim.setStartOffset(offset);
		alphaanim.setFillAfter(true);
		// The screen passes zero for every distance, so the translation leaves the view in place
		// and only the fade shows.
		TranslateAnimation tranAnim = new TranslateAnimation(fromXd, toXd,
				fromYd, toYd);
		tranAnim.setDuration(duration);

		AnimationSet set = ViewHelper.createDelayedAnimationSet(tranAnim,
				offset, true, true);
		CommonHelper.addBothAndSetFillAfter(set, alphaanim, tranAnim, true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(set);
	}
}

/*
 * Collects view-animation helpers that the screen drives with fixed start offsets. Each call
 * builds a new animation and starts it on the given view at once, overwriting the shared alpha or
 * scale field, so those fields hold only the most recent animation. bubbleAnimation instead loops
 * two animations through their end listeners.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc13;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {

	/**
	 * Reassigned on every alphaTrans and alphaanimation call.
	 */
	public AlphaAnimation alpha;
	public TranslateAnimation translate;
	public AlphaAnimation alpha1;
	public TranslateAnimation translate1;
	public ScaleAnimation scale;

	public void Translate(View targetView) {
		// ObjectAnimator changes the real translationX property, so the view stays shifted right
		// by the value MkWidgetUtil gives for 240.
		ObjectAnimator translate = ObjectAnimator.ofFloat(targetView,
				"translationX", 0,MkWidgetUtil.getDpAsPerResolutionX(240));
		translate.setDuration(500);
		translate.start();
	}

	public void alphaTrans(View targetView, float from_alpha, float to_alpha,
			float from_x, float to_x, float from_y, float to_y, int duration,
			int offset, int alphaTranDur, int alphaOffSet) {

		alpha = new AlphaAnimation(from_alpha, to_alpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		// fillAfter keeps the final opacity, for example 1 after a 0 to 1 fade, instead of
		// snapping back.
		alpha.setFillAfter(true);

		TranslateAnimation tran = new TranslateAnimation(from_x, to_x, from_y, to_y);
		tran.setDuration(alphaTranDur);

		AnimationSet ani = ViewHelper.createDelayedAnimationSet(tran, alphaOffSet,
				true, true);

		CommonHelper.addBothAndSetFillAfter(ani, alpha, tran, true);

		targetView.setVisibility(View.VISIBLE);
		targetView.startAnimation(ani);
	}

	public void alphaanimation(View targetView, int duration,
			float fromAlpha, float toAlpha, int visible, int offset) {

		alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);

		// 1 shows the view, 2 hides it, and any other value leaves visibility unchanged; without
		// fillAfter the view reverts to its own alpha when the fade ends.
		if (visible == 1) {
			targetView.setVisibility(View.VISIBLE);
		} else if (visible == 2) {
			targetView.setVisibility(View.INVISIBLE);
		}

		targetView.startAnimation(alpha);

	}

	// Fades the view in, then moves it up, and repeats both in turn
	public void bubbleAnimation(final View v, final int duration,
			final int delay, int delay1) {
		// Locals that shadow the fields of the same name.
		final AlphaAnimation alpha1 = new AlphaAnimation(0f, 1f);
		alpha1.setDuration(duration);
		alpha1.setStartOffset(delay);
		alpha1.setFillAfter(true);

		final TranslateAnimation translate1 = new TranslateAnimation(0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-20));
		translate1.setDuration(700);
		translate1.setFillAfter(true);

		v.startAnimation(alpha1);
		// Attached right after startAnimation, yet still in time, since the end callback fires on
		// a later frame.
		alpha1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(translate1);
			}
		});

		translate1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Restarting alpha1 applies its start offset again, so each cycle waits delay,
				// fades for duration, then moves up for 700 ms.
				v.startAnimation(alpha1);
			}
		});
	}

	public void scaleObject(View targetView, float from_X, float to_X,
			float from_Y, float to_Y, float pivotX, float pivotY,
			int duration, int offset) {

		// Pivots are fractions of the view's own size, for example 0 and 1 for its bottom-left
		// corner.
		scale = new ScaleAnimation(from_X, to_X, from_Y, to_Y,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotY);
		scale.setDuration(duration);
		scale.setStartOffset(offset);

		targetView.setVisibility(View.VISIBLE);
		targetView.startAnimation(scale);
	}

}

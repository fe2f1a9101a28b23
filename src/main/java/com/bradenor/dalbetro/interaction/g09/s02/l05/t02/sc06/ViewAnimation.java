/*
 * Animation helpers used by CustomView: an alpha fade and two scale animations. One scale
 * animation uses property animators and the other uses view animations. Both scale animations end
 * by fading the view out when index is not 2, and by keeping it visible when index is 2.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t02.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ViewAnimation {

	public int number = 0;

	/**
	 * checkVisibility 1 makes the view visible and 2 makes it invisible before the animation
	 * starts; any other value leaves visibility as it is. time is the start offset in
	 * milliseconds.
	 */
	public void alphaanimation(View view, int duration, float startAlpha,
			float endAlpha, int checkVisibility, int time) {

		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(time);
		if (checkVisibility == 1)
			view.setVisibility(View.VISIBLE);
		else if (checkVisibility == 2)
			view.setVisibility(View.INVISIBLE);
		view.startAnimation(anim);

	}

	/**
	 * Scales X and Y together after a delay of time milliseconds, with the pivot set in pixels. If
	 * index is not 2, the end handler fades the view from 1 to 0 over 700 ms and marks it
	 * invisible.
	 */
	public void scaleAnimation(final View view, float scaleXStart,
			float scaleXEnd, float scaleYStart, float scaleYEnd, float pivotX,
			float pivotY, int duration, int time, final int index) {
		ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY",
				scaleYStart, scaleYEnd);
		scaleDownY.setDuration(duration);

		ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX",
				scaleXStart, scaleXEnd);
		scaleDownX.setDuration(duration);

		view.setPivotX(pivotX);
		view.setPivotY(pivotY);
		view.setVisibility(View.VISIBLE);

		AnimatorSet scaleDown = new AnimatorSet();
		scaleDown.play(scaleDownY).with(scaleDownX);
		scaleDown.setStartDelay(time);

		scaleDown.start();

		scaleDown
				.addListener(new android.animation.Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						{
							if (index != 2) {
								alphaanimation(view, 700, 1f, 0f, 2, 0);
							} else if (index == 2) {
								view.setVisibility(View.VISIBLE);
							}
						}

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});

	}

	/**
	 * Unlike scaleAnimation, this uses a view ScaleAnimation whose pivots are fractions of the
	 * view's own size, so 0.5 and 0.5 would be its centre. x and y are the start and end X scales.
	 */
	public void scaleObject(final View v, float x, float y, float scaleYStart,
			float scaleYEnd, float pivotX, float pivotY, int duration,
			int time, final int index) {
		ScaleAnimation scale = new ScaleAnimation(x, y, scaleYStart, scaleYEnd,
				Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		scale.setDuration(duration);
		scale.setStartOffset(time);

		scale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (index != 2) {
					alphaanimation(v, 700, 1f, 0f, 2, 0);
				} else if (index == 2) {
					v.setVisibility(View.VISIBLE);
				}

			}

		});
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scale);
	}

}

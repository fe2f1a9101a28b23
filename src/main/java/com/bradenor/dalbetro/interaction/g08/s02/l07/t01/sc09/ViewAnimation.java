/*
 * Wraps Android view animations into a translate helper, a single alpha fade that also sets
 * visibility, and a paired cross-fade between two views. Every call creates new animation objects.
 * The field check is the only state, and dropAnimation overwrites it from its start argument.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc09;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	
	public boolean check;
	
		public void transanimation(View v, float fromXDelta, float toXDelta,
				float fromYDelta, float toYDelta, int duration, int startOffset) {
			TranslateAnimation anim = new TranslateAnimation(fromXDelta,
					toXDelta, fromYDelta, toYDelta);
			anim.setDuration(duration);

			ViewHelper.configureTranslateAnimation(anim, startOffset, true);

			// The view is set VISIBLE before the move begins, so it is drawn even if it was
			// hidden.
			v.setVisibility(View.VISIBLE);
			v.startAnimation(anim);
		}
		public void alphaanimation(View v, int duration, float fromAlpha,
				float toAlpha, int i, int offset) {
			AlphaAnimation aplhaAnimation = new AlphaAnimation(fromAlpha,
					toAlpha);
			aplhaAnimation.setDuration(duration);
			aplhaAnimation.setStartOffset(offset);
			// i selects the visibility applied before fading: 1 gives VISIBLE, 2 gives INVISIBLE,
			// and other values keep the current visibility.
			if (i == 1)
				v.setVisibility(View.VISIBLE);
			else if (i == 2)
				v.setVisibility(View.INVISIBLE);
			v.startAnimation(aplhaAnimation);
		}
		/**
		 * view1 fades in over duration ms. When start is false, each finished fade starts the
		 * other, so the two views keep cross-fading, one appearing as the other disappears. When
		 * start is true, the first fade to finish sets both views GONE and cancels both
		 * animations.
		 */
		public void dropAnimation(final View view1, final View view2,
			int duration, final boolean start) {
		check = start;
		final AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(duration);

		final AlphaAnimation alphaAnim1 = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim1.setDuration(duration);

		view1.setVisibility(View.VISIBLE);
		// The listeners are attached after this call, before any frame runs, so they still receive
		// the first end event.
		view1.startAnimation(alphaAnim);
		// The listeners use the value passed to this call, not the field
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!start) {
					view2.setVisibility(View.VISIBLE);
					view2.startAnimation(alphaAnim);
					view1.setVisibility(View.INVISIBLE);
					view1.startAnimation(alphaAnim1);
				} else {
					view1.clearAnimation();
					view2.clearAnimation();
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
					alphaAnim.cancel();
					alphaAnim1.cancel();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		alphaAnim1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!start) {
					view1.setVisibility(View.VISIBLE);
					view1.startAnimation(alphaAnim);
					view2.setVisibility(View.INVISIBLE);
					view2.startAnimation(alphaAnim1);
				} else {
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
					view1.getAnimation().cancel();
					view2.getAnimation().cancel();
					alphaAnim.cancel();
					alphaAnim1.cancel();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

	}
	
}

/*
 * Helper animations for views, each started at once with its own delay: a two-step zoom pulse
 * around the centre, alpha fades and property slides through ObjectAnimator, and an AlphaAnimation
 * fade that holds its last frame. No state is shared between calls, so the methods can be called
 * any number of times and in any order.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class MyAnimation {

	/**
	 * Grows the view to 1.2 times around its centre over 500 ms after startTime, then the end
	 * listener shrinks it back over 1000 ms; with startTime 2000 the pulse ends at 3500 ms.
	 */
	public void ZoomInOutAnimation(final View One, int startTime) {
		Animation zoomInOut = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		One.startAnimation(zoomInOut);
		zoomInOut.setDuration(500);
		zoomInOut.setStartOffset(startTime);

		zoomInOut.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) { 

				Animation zoomInOut = new ScaleAnimation(1.2f, 1.0f, 1.2f,
						1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				One.startAnimation(zoomInOut);
				zoomInOut.setDuration(1000);

			}
		});

	}

	/** Animation ALPHA **/
	public void runAnimationFade(View img, float val1, float val2,
			int duration, int startTime) {

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator alpha = ObjectAnimator.ofFloat(img, "alpha", val1, val2);
		animatorSet.play(alpha);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startTime);
		animatorSet.start();

	}

	/**
	 * str names the float property to animate, and here the start and end values come last, after
	 * duration and startTime.
	 */
	public void runAnimationTrans(View img, String str, int duration,
			int startTime, float val1, float val2) {

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator alpha = ObjectAnimator
				.ofFloat(img, str, val1,val2);
		animatorSet.play(alpha);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startTime);
		animatorSet.start();

	}

	/**
	 * Moves X and Y together in one set; startTime comes before duration here, the reverse of
	 * runAnimationFade.
	 */
	public void runAnimationTransLateXY(ImageView img, float val1, float val2,
			float val3, float val4, int startTime, int duration) {

		AnimatorSet animatorSetXY = new AnimatorSet();

		ObjectAnimator translateX = ObjectAnimator.ofFloat(img, "X", val1,
				val2);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(img, "Y", val3,
				val4);

		animatorSetXY.play(translateX).with(translateY);

		animatorSetXY.setDuration(duration);
		animatorSetXY.setStartDelay(startTime);
		animatorSetXY.start();

	}

	/* Animation for TextBox */
	public void runAnimationvISIBLE(View textbg, float f, float g,
			int animSpeed, int startTime) {
		// Unlike runAnimationFade this is a view animation: fillAfter keeps the end opacity on
		// screen, but the view's own alpha property is left unchanged.
		Animation aniAlpha_page_1_a1 = new AlphaAnimation(f, g);
		aniAlpha_page_1_a1.setDuration(animSpeed);
		aniAlpha_page_1_a1.setStartOffset(startTime);
		aniAlpha_page_1_a1.setFillAfter(true);
		textbg.startAnimation(aniAlpha_page_1_a1);
	}

}

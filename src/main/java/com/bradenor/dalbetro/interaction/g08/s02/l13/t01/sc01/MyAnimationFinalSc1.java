/*
 * Provides one-shot animation helpers that a screen calls on its views; the class has no fields,
 * so no state carries between calls. Most methods build a view ScaleAnimation or AlphaAnimation,
 * start it on the given view and, where needed, attach a listener whose end callback hides or
 * re-enables that view. The scale helpers form inverse pairs: 3.2 by 2.2 expand and trim, 0 to
 * full and back, and 0.6 and back. The two ObjectAnimator helpers change the view property itself,
 * so their result remains after they end.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc01;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class MyAnimationFinalSc1 {

	// Zoom In to Trim
	public void ZoomInAnTRIM(final View Image, int timeOffset,
			int pivoteRelativeX, int pivoteRelativeY) {

		// Starts 3.2 times as wide and 2.2 times as tall and shrinks to normal size, undoing
		// ZoomInOutAnEXPAND; the pivot ints are absolute pixel positions within the view.
		ScaleAnimation animationView = new ScaleAnimation(3.2f, 1.0f, 2.2f,
				1.0f, pivoteRelativeX, pivoteRelativeY);
		ViewHelper.configureScaleAnimation(animationView, 500, true);
		Image.startAnimation(animationView);
		animationView.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// A view animation only changes drawing, so hiding the view after the shrink needs
				// an explicit alpha of 0 and GONE.
				Image.setAlpha(0);

				Image.setVisibility(View.GONE);
				
			}
		});

	}

	// Zoom In to Trim
	public void ZoomInAnTRIM1(final View Image, int timeOffset,
			int pivoteRelativeX, int pivoteRelativeY) {

		// Shrinks from full size to nothing around the pixel pivot, reversing ZoomInOutAnEXPAND1,
		// then hides the view as ZoomInAnTRIM does.
		ScaleAnimation animationView = new ScaleAnimation(1.0f, 0.0f, 1.0f,
				0.0f, pivoteRelativeX, pivoteRelativeY);
		ViewHelper.configureScaleAnimation(animationView, 500, true);
		Image.startAnimation(animationView);
		animationView.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				Image.setAlpha(0);

				Image.setVisibility(View.GONE);
				
			}
		});

	}

	// Zoom In Out to Expand
	public void ZoomInOutAnEXPAND(View Image, int timeOffset,
			int pivoteRelativeX, int pivoteRelativeY) {

		// Grows to 3.2 by 2.2 times, the start state of ZoomInAnTRIM, so calling the two in turn
		// expands and then trims the view.
		ScaleAnimation animationView = new ScaleAnimation(1.0f, 3.2f, 1.0f,
				2.2f, pivoteRelativeX, pivoteRelativeY);
		ViewHelper.configureScaleAnimation(animationView, 400, true);
		Image.startAnimation(animationView);

	}

	public void ZoomInOutAnEXPAND1(View Image, int timeOffset,
			int pivoteRelativeX, int pivoteRelativeY) {

		// Grows from nothing to full size, the inverse of ZoomInAnTRIM1.
		ScaleAnimation animationView = new ScaleAnimation(0.0f, 1.0f, 0.0f,
				1.0f, pivoteRelativeX, pivoteRelativeY);
		ViewHelper.configureScaleAnimation(animationView, 400, true);
		Image.startAnimation(animationView);

	}

	// Zoom In Out to Expand
	public void ZoomInOutAnEXPANDFinal(View Image,final ImageView imageView,
			final TextView imageText, final String text, String analyText, int timeOffset,
			final int pivoteRelativeX, final int pivoteRelativeY) {

		// Same expansion as ZoomInOutAnEXPAND on Image alone; the listener acts on no callback.
		ScaleAnimation animationView = new ScaleAnimation(1.0f, 3.2f, 1.0f,
				2.2f, pivoteRelativeX, pivoteRelativeY);
		ViewHelper.configureScaleAnimation(animationView, 400, true);
		Image.startAnimation(animationView);
		animationView.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

			}

		});

	}

	// Scale up slightly, then back to normal size
	public void ZoomInOutAnimation(final View One, int timeOffset) {

		// A pivot of RELATIVE_TO_SELF 0.5 scales about the centre. For example, timeOffset 300
		// waits 300 ms, grows to 1.2x by 800 ms, then the end callback shrinks it back over 1000
		// ms, finishing at 1800 ms.
		final android.view.animation.Animation animationView = new ScaleAnimation(
				1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		One.startAnimation(animationView);
		// These settings still apply after startAnimation because the animation is initialised
		// when the view next draws.
		animationView.setDuration(500);
		animationView.setStartOffset(timeOffset);
		animationView
				.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());

		animationView.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// The second stage has no fillAfter; it ends at 1.0, so the view returns to its
				// normal drawing.
				Animation animationView1 = new ScaleAnimation(1.2f, 1.0f, 1.2f,
						1.0f, Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);

				One.startAnimation(animationView1);
				animationView1.setDuration(1000);

			}
		});
	}

	public void ZoomInOutfromSmallAnimation(final View One, int timeOffset) {

		final android.view.animation.Animation animationView = new ScaleAnimation(
				0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		animationView.setDuration(500);
		// Waits a fixed 1000 ms, then grows from nothing over 500 ms; fillAfter keeps the
		// full-size frame drawn afterward.
		animationView.setStartOffset(1000);

		animationView.setFillAfter(true);
		One.startAnimation(animationView);

		animationView.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	public void ZoomOutToBigAnimation(final View One, int timeOffset) {

		// Width starts at 0.6 and height at 0, so the view widens back from ZoomtoSmallAnimation's
		// 0.6 while unfolding vertically.
		final android.view.animation.Animation animationView = new ScaleAnimation(
				0.6f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		animationView.setDuration(500);
		animationView.setFillAfter(true);
		// Made visible first because ZoomtoSmallAnimation leaves the view GONE, and a GONE view
		// draws no animation.
		One.setVisibility(View.VISIBLE);
		One.startAnimation(animationView);

		animationView.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Enabled and clickable states are restored only once the grow ends.
				One.setEnabled(true);
				One.setClickable(true);
			}
		});
	}

	public void ZoomtoSmallAnimation(final View imgToSmall, int timeOffset) {

		final android.view.animation.Animation animationView = new ScaleAnimation(
				1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		// A quick 100 ms accelerating shrink to 0.6 about the centre, after which the end callback
		// removes the view from layout.
		animationView.setDuration(100);
		animationView.setFillAfter(true);
		animationView
				.setInterpolator(new android.view.animation.AccelerateInterpolator());
		imgToSmall.startAnimation(animationView);

		animationView.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				imgToSmall.setVisibility(View.GONE);

			}
		});
	}

	@SuppressLint("NewApi")
	public void runAnimationFade(View box, float startval, float endval,
			int time, int delay) {
		AnimatorSet allAnimators = new AnimatorSet();
		// ObjectAnimator sets the view's real alpha each frame, so endval persists, unlike the
		// view animations above. For example, 1f to 0f with time 300 and delay 200 fades out
		// between 200 and 500 ms.
		allAnimators.play(ObjectAnimator.ofFloat(box, "alpha", startval,
				endval));

		allAnimators.setDuration(time);
		allAnimators.setStartDelay(delay);
		allAnimators.start();
	}

	@SuppressLint("NewApi")
	public void runAnimationTrans(View box, String direction, int time,
			int delay, float one, float two) {
		AnimatorSet allAnimators = new AnimatorSet();
		// direction is a property name that ObjectAnimator resolves on the view, such as
		// translationX, animated from one to two.
		allAnimators.play(ObjectAnimator.ofFloat(box, direction, one, two));

		allAnimators.setDuration(time);
		allAnimators.setStartDelay(delay);
		allAnimators.start();
	}

	@SuppressLint("NewApi")
	public void runAnimationVISIBLE(View box, float startval, float endval,
			int time, int delay) {
		// AlphaAnimation only alters drawing; fillAfter holds endval on screen, while the view's
		// alpha property and visibility stay unchanged.
		Animation fadeIn = new AlphaAnimation(startval, endval);
		fadeIn.setDuration(time);
		fadeIn.setStartOffset(delay);
		fadeIn.setFillAfter(true);
		box.startAnimation(fadeIn);

	}
}

/*
 * Helper methods that each build one view animation, change the view's visibility and start the
 * animation right away, with a timing argument passed either as a start offset or to a helper.
 * alphaTransanimation combines a fade-in with a translate in one AnimationSet; the other methods
 * apply a single fade, scale or translate. The class holds no state between calls.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc03;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;


public class ViewAnimation {
	/**
	 * The fade always runs from 0 to 1 over 200 ms, whatever duration is; modify is both the
	 * fade's own start offset and the delay handed to the helper that builds the set.
	 */
	public void alphaTransanimation(View view, float formx, float tox,
			float fromy, float toy, int duration, int modify) {
		Animation fadeoutAnimation = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(0f, 1f, 200);
		fadeoutAnimation.setStartOffset(modify);
		TranslateAnimation translateAnimation = new TranslateAnimation(formx,
				tox, fromy, toy);
		translateAnimation.setDuration(duration);
		final AnimationSet animationSet = ViewHelper
				.createDelayedAnimationSet(translateAnimation,
						modify, true, true);
		animationSet.addAnimation(fadeoutAnimation);
		animationSet.addAnimation(translateAnimation);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);

	}

	/**
	 * A code of 1 makes the view visible and 2 makes it invisible; any other value leaves
	 * visibility unchanged. time is the fade's start offset in ms.
	 */
	public void alphaanimation(View view, int duration, float fromalpha,
			float toalpha, int code, int time) {
		Animation fadeOutAmination = new AlphaAnimation(fromalpha, toalpha);
		fadeOutAmination.setDuration(duration);
		fadeOutAmination.setStartOffset(time);
		if (code == 1)
			view.setVisibility(View.VISIBLE);
		else if (code == 2)
			view.setVisibility(View.INVISIBLE);
		view.startAnimation(fadeOutAmination);
	}

	/**
	 * The four-argument ScaleAnimation pivots at the view's top-left, so scaling x from 0 to 1
	 * grows the view rightward from its left edge.
	 */
	public void scaleObject(View view, float formx, float tox, float fromy,
			float toy, int duration, int startTime) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(formx, tox, fromy,
				toy);
		scaleAnimation.setDuration(duration);
		DrawHelper.scaleAnimate(scaleAnimation, startTime, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleAnimation);
	}

	/**
	 * A pivot of (1, 1) relative to the view fixes its bottom-right corner: an x scale from 0 to 1
	 * grows leftward and a y scale from 0 to 1 grows upward.
	 */
	public void scaleanimation(View view, float formx, float tox, float fromy,
			float toy, int duration, int startTime) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(formx, tox, fromy,
				toy, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
				1f);
		scaleAnimation.setDuration(duration);
		DrawHelper.scaleAnimate(scaleAnimation, startTime, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleAnimation);
	}

	/**
	 * The four-float TranslateAnimation uses absolute pixel offsets from the laid-out position, so
	 * moving from (-500, 0) to (0, 0) slides the view in from the left and ends where the layout
	 * placed it.
	 */
	public void transanimation(View view, float formx, float tox, float fromy,
			float toy, int duration, int modify) {
		TranslateAnimation translateAnimation = new TranslateAnimation(formx,
				tox, fromy, toy);
		translateAnimation.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.configureTranslateAnimation(translateAnimation, modify, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(translateAnimation);
	}

}

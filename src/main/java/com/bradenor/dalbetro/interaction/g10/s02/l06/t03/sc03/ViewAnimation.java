/*
 * Wraps the view animations this screen uses. alphaTrans and textAnimation each pair a fade with a
 * translation in one set and start it on the view, and transObject hands a float animation to
 * SpriteHelper.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc03;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	public void alphaTrans(View view, float alphaFrom, float alphaTo,
			float sX, float fX, float sY, float fY, int alphaDuration,
			int alphaOffset, int translateDuration, int translateOffset) {
		// Fill-after keeps the end alpha, so a view faded to 1 stays shown once the animation
		// ends.
		AlphaAnimation anim = new AlphaAnimation(alphaFrom, alphaTo);
		anim.setDuration(alphaDuration);
		anim.setStartOffset(alphaOffset);
		anim.setFillAfter(true);

		TranslateAnimation set = new TranslateAnimation(sX, fX, sY, fY);
		set.setDuration(translateDuration);
		AnimationSet attribute1 = ViewHelper.createDelayedAnimationSet(set,
				translateOffset, true, true);
		CommonHelper.addBothAndSetFillAfter(attribute1, anim, set, true);

		// Set visible first so that views hidden by defaultValues can appear again.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(attribute1);

	}

	public void textAnimation(View view, float alphaFrom, float alphaTo,
			float sX, float fX, float sY, float fY, int alphaDuration,
			int alphaOffset) {
		AlphaAnimation anim = new AlphaAnimation(alphaFrom, alphaTo);
		anim.setDuration(alphaDuration);
		anim.setStartOffset(alphaOffset);
		anim.setFillAfter(true);

		TranslateAnimation set = new TranslateAnimation(sX, fX, sY, fY);
		// Unlike alphaTrans, the translation reuses the fade's duration and offset, so both run
		// together.
		set.setDuration(alphaDuration);

		AnimationSet attribute1 = ViewHelper.createDelayedAnimationSet(set,
				(long) alphaOffset, true, true);

		CommonHelper.addBothAndSetFillAfter(attribute1, anim, set, true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(attribute1);

		attribute1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

			}
		});

	}

	public void transObject(View view, float value, float duration, String pType) {

		// value and duration go in as the two entries of the float array, and both 500 ms
		// arguments are fixed.
		SpriteHelper.animateFloat(view, pType, new float[] { value, duration },
				500L, 500L);

	}

}

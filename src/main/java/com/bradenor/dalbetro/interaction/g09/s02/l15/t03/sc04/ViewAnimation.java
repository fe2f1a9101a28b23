/*
 * Two helpers build view animations, start them at once and delay them by a start offset, so a
 * screen can stagger its reveal. alphaTrans combines a fade with a translation, while scaleObject
 * runs a single scale. Both make the target visible before starting, so views hidden in the layout
 * appear once their animation is scheduled.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc04;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	public void alphaTrans(View myRelative, float fromAlphaVal,
			float toAlphaVal, float fromX, float toX, float fromY, float toY,
			int alphaDuration, int alphaStartOffset, int transDuration,
			int transOffset) {

		AlphaAnimation alphaAnim = new AlphaAnimation(fromAlphaVal, toAlphaVal);
		alphaAnim.setDuration(alphaDuration);
		alphaAnim.setStartOffset(alphaStartOffset);
		// Fill-after holds the view at toAlphaVal after the fade instead of returning to its
		// layout alpha.
		alphaAnim.setFillAfter(true);

		TranslateAnimation transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		transAnim.setDuration(transDuration);
		AnimationSet transAnimSet = ViewHelper.createDelayedAnimationSet(transAnim, transOffset, true, true);

		CommonHelper.addBothAndSetFillAfter(transAnimSet, alphaAnim, transAnim, true);

		myRelative.setVisibility(View.VISIBLE);
		myRelative.startAnimation(transAnimSet);
	}

	public void scaleObject(View myObject, float fromX, float toX,
			float fromY, float toY, float pivotX, float pivotY, int duration,
			int offset) {
		Animation scale;
		// Pivot values are fractions of the view's own size, so 0, 0 anchors the scale at its
		// top-left corner.
		scale = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotY);
		scale.setDuration(duration);
		scale.setStartOffset(offset);
		// No fill-after is set here, so when the scale ends the view draws at its laid-out size.
		scale.setInterpolator(new AccelerateDecelerateInterpolator());

		myObject.setVisibility(View.VISIBLE);
		myObject.startAnimation(scale);

	}
}

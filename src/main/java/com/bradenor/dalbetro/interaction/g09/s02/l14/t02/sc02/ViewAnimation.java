/*
 * Fades and slides a view in with separate timing for each part. The fade comes from
 * UiHelper.setAlphaAndNewFade and takes duration1 and offset1. The slide takes duration2 and is
 * handed with offset2 to ViewHelper.createDelayedAnimationSet, after which both are combined and
 * started with the view made visible.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc02;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {

	public void alphaTrans(final View view, float alphaFrom, float alphaTo,
			float xFrom, float xTo, float yFrom, float yTo, int duration1,
			int offset1, int duration2, int offset2) {
		AlphaAnimation anim1 = UiHelper.setAlphaAndNewFade(view, 1f, alphaFrom, alphaTo);
		anim1.setDuration(duration1);
		anim1.setStartOffset(offset1);
		anim1.setFillAfter(true);

		TranslateAnimation transAnim = new TranslateAnimation(xFrom, xTo,
				yFrom, yTo);
		transAnim.setDuration(duration2);
		final AnimationSet as3 = ViewHelper.createDelayedAnimationSet(
				transAnim, offset2, true, true);

		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(
				as3, anim1, transAnim, true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(as3);
	}

}

/*
 * Holds two helpers that start view animations, each making the view visible first. alphaTrans
 * plays a fade and a move together, each with its own duration and offset, and scaleObject plays a
 * scale about a relative pivot and holds its end state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc17;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {

	public void alphaTrans(View v, float start, float end, float xStart,
			float xEnd, float yStart, float yEnd, int durationAlpha,
			int offsetAlpha, int duration, int offset) {
		AlphaAnimation ainmAlpha = UiHelper.setAlphaAndNewFade(v, 1.0f,
				start, end);
		ainmAlpha.setDuration(durationAlpha);
		ainmAlpha.setStartOffset(offsetAlpha);
		ainmAlpha.setFillAfter(true);

		// With no type arguments, these from and to values are absolute pixel offsets.
		TranslateAnimation animTrans = new TranslateAnimation(xStart, xEnd,
				yStart, yEnd);
		animTrans.setDuration(duration);

		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(animTrans,
				offset, true, true);

		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animSet, ainmAlpha, animTrans, true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(animSet);
	}

	public void scaleObject(View v, float start, float end, float ystart,
			float yEnd, float pivotX, float pivotY, int duration, int offset) {

		// The pivots are fractions of the view's own size, so 0.5f on both axes scales about its
		// centre.
		Animation anim1 = new ScaleAnimation(start, end, ystart, yEnd,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotY);
		anim1.setDuration(duration);
		anim1.setStartOffset(offset);
		anim1.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anim1);
	}
}

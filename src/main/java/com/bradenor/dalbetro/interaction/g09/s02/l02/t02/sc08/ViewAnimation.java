/*
 * Groups helpers that start view animations built from the android.view.animation classes, plus
 * one that uses ObjectAnimator. The first three methods make the view visible before starting and
 * request fill-after, so that the view holds its final frame. Alpha and translate parts are
 * combined into an AnimationSet through helper classes, while the plain scale runs as a single
 * ScaleAnimation.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc08;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;


public class ViewAnimation {
	
	
	/**
	 * a and fideinValueOnAlpha are the alpha start and end handed to UiHelper. The alpha and
	 * translate parts take separate durations and start offsets, and the translate offset is
	 * passed to createDelayedAnimationSet.
	 */
	public void alphaTrans(View v, float a, float fideinValueOnAlpha,
			float transFormStartX, float transFormEndX, float transFormStartY,
			float transFormEndY, int alphaDuration, int alphaStartoffset,
			int translateDuration, int tranlsateStateoffset) {

		
		
		AlphaAnimation aa1 = UiHelper.setAlphaAndNewFade(v, 1f, a, fideinValueOnAlpha);
		aa1.setDuration(alphaDuration);
		aa1.setStartOffset(alphaStartoffset);
		aa1.setFillAfter(true);
		
		TranslateAnimation translateAnimation = new TranslateAnimation(
				transFormStartX, transFormEndX, transFormStartY, transFormEndY);
		translateAnimation.setDuration(translateDuration);
		AnimationSet tranlate = ViewHelper.createDelayedAnimationSet(
				translateAnimation, tranlsateStateoffset, true, true);

		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(tranlate, aa1,
				translateAnimation, true);

		// The view is made visible first because an invisible view draws nothing, even while an
		// animation runs.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(tranlate);

		
	}
	


	/**
	 * Pivots are RELATIVE_TO_SELF fractions, so 0.5 and 0.5 scale about the view's centre; the
	 * start offset delays the scale.
	 */
	public void scaleObject(View v,float fromXscale, float toXscale, float fromYscale,
			float toYscale, float pivotXvalue, float pivotYvalue, int duration,
			int stateOffset) {

		ScaleAnimation aa1 = new ScaleAnimation(fromXscale, toXscale, fromYscale,
				toYscale, Animation.RELATIVE_TO_SELF, pivotXvalue, Animation.RELATIVE_TO_SELF, pivotYvalue);
		aa1.setDuration(duration);
		aa1.setStartOffset(stateOffset);
		aa1.setFillAfter(true);
	

		v.setVisibility(View.VISIBLE);
		v.startAnimation(aa1);

	}

	/**
	 * Scale, translate and alpha share one duration and one start offset, and the scale is given
	 * AccelerateDecelerateInterpolator.
	 */
	public void scaleTranslateObject(View v, float transFormStartX,
			float transFormEndX, float transFormStartY, float transFormEndY,
			float fromXscale, float toXscale, float fromYscale, float toYscale,
			float pivotXvalue, float pivotYvalue, float a, float fideinValueOnAlpha,
			int duration, int stateOffset) {
		
		ScaleAnimation aa1 = new ScaleAnimation(fromXscale, toXscale,
				fromYscale, toYscale, Animation.RELATIVE_TO_SELF,
				pivotXvalue, Animation.RELATIVE_TO_SELF, pivotYvalue);

		aa1.setDuration(duration);
		aa1.setStartOffset(stateOffset);
		aa1.setInterpolator(new AccelerateDecelerateInterpolator());

		TranslateAnimation translateAnimation = new TranslateAnimation(
				transFormStartX, transFormEndX, transFormStartY, transFormEndY);
		translateAnimation.setDuration(duration);
		translateAnimation.setStartOffset(stateOffset);
		translateAnimation.setFillAfter(true);
		

		AlphaAnimation aa = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(a, fideinValueOnAlpha, (long) duration);
		

		
		AnimationSet tranlate = DrawHelper.createFadeSet(aa,
				(long) stateOffset, true, true);
		// Translate and scale join the set built around the alpha, and setFillAfter on the whole
		// set keeps the combined end state.
		tranlate.addAnimation(translateAnimation);
		tranlate.addAnimation(aa1);
		tranlate.addAnimation(aa);
		
		tranlate.setFillAfter(true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(tranlate);
	}


	public  void scaleObject(final View image, final float start,
			final float finalValue, int duration, int offset) {
		
		// ObjectAnimator changes the real scaleX property rather than only the drawing. With three
		// values the keyframes fall at 0, 0.5 and 1, so the scale reaches finalValue halfway
		// through the fixed 1000 ms and then holds.
		ObjectAnimator object = ObjectAnimator.ofFloat(image, "scaleX", start,finalValue,finalValue);
		object.setDuration(1000);
		object.start();
		
	}



	
	

}

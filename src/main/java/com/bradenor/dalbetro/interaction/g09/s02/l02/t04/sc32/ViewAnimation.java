/*
 * Wraps view animations for this screen: an alpha-and-scale pair and an alpha-and-translate pair,
 * each started on the view after making it visible, plus a vertical translation handed to
 * SpriteHelper.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc32;

import app.helpers.SpriteHelper;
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

	/**
	 * Alpha and scale share one duration and delay. Pivots are fractions of the view's own size,
	 * so 1 is its right or bottom edge. fillAfter keeps the end state; for example, alpha 1 to 0
	 * leaves the view transparent but still VISIBLE.
	 */
	public void alphaScaleanimation(View v, float fromX, float toX, float fromY, float toY, int pivotX, int pivotY,
			float fromAlpha, float toAlpha, int duration, int delay) {

		Animation aniAlpha = new AlphaAnimation(fromAlpha, toAlpha);
		aniAlpha.setDuration(duration);
		aniAlpha.setStartOffset(delay);
		aniAlpha.setFillAfter(true);

		Animation ani = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		ani.setDuration(duration);
		ani.setStartOffset(delay);
		ani.setInterpolator(new AccelerateDecelerateInterpolator());

		AnimationSet aniSet = new AnimationSet(true);
		aniSet.addAnimation(ani);
		aniSet.addAnimation(aniAlpha);
		aniSet.setFillAfter(true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(aniSet);
	}

	/**
	 * fromX1 and toX1 are the alpha range, while fromX2/toX2 and fromY1/toY1 are translation
	 * deltas in pixels. duration1 and delay1 time the alpha, duration2 times the translation, and
	 * delay2 is passed to ViewHelper together with the translation.
	 */
	public void alphaTrans(View v, float fromX1, float toX1, float fromX2, float toX2, float fromY1, float toY1, int duration1,
			int delay1, int duration2, int delay2) {

		AlphaAnimation aniAlpha = new AlphaAnimation(fromX1, toX1);
		aniAlpha.setDuration(duration1);
		aniAlpha.setStartOffset(delay1);
		aniAlpha.setFillAfter(true);

		TranslateAnimation aniTrans = new TranslateAnimation(fromX2, toX2, fromY1, toY1);
		aniTrans.setDuration(duration2);

		AnimationSet aniSet = ViewHelper.createDelayedAnimationSet(aniTrans, delay2, true, true);
		CommonHelper.addBothAndSetFillAfter(aniSet, aniAlpha, aniTrans, true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(aniSet);
	}

	public void transObject(View v, float fromY, float toY) {
		SpriteHelper.animateFloat(v, "translationY", new float[] { fromY, toY }, 400, 50);
	}

}

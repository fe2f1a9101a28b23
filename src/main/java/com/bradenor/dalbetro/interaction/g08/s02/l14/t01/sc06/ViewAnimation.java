/*
 * Helper for one-shot view animations. alphaTrans pairs a fade with a move, scaleObject scales
 * about a pivot, and trans moves the real Y property with an ObjectAnimator. Each method makes the
 * view visible before starting, so a view hidden in the layout appears when animated.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc06;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	/**
	 * alpha holds the fade from the latest alphaTrans call; each call replaces it.
	 */
	public AlphaAnimation alpha, alpha1;
	public TranslateAnimation translate, translate1;
	public ScaleAnimation scale;

	public void alphaTrans(View v, float alpha1, float alpha2, float x1, float x2, float y1, float y2, int duration, int delay, int duration1, int delay1) {

		alpha = new AlphaAnimation(alpha1, alpha2);
		alpha.setDuration(duration);
		alpha.setStartOffset(delay);
		alpha.setFillAfter(true);

		TranslateAnimation translate = new TranslateAnimation(x1, x2, y1, y2);
		translate.setDuration(duration1);
		AnimationSet anSet = ViewHelper.createDelayedAnimationSet(translate, delay1, true, true);
		CommonHelper.addBothAndSetFillAfter(anSet, alpha, translate, true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anSet);

	}

	public void scaleObject(View v, float xs, float xe, float ys, float ye, float px, float py, int duration, int delay) {

		// px and py are fractions of the view's own size, so 0.5f, 0.5f scales about its center.
		scale = new ScaleAnimation(xs, xe, ys, ye, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
		scale.setDuration(duration);
		scale.setStartOffset(delay);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scale);

	}

	public void trans(View v, float y1, float y2, int duration, int delay) {
		// Animates the real Y property, the position within the parent. Unlike the view animations
		// above, this moves the view's actual position and touch area too.
		ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(v, "Y", y1, y2);
		valueAnimator.setDuration(duration);
		valueAnimator.setStartDelay(delay);
		valueAnimator.start();
	}

}

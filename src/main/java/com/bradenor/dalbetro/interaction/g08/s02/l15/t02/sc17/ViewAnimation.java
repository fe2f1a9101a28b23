/*
 * Stateless helpers that build Android view animations. Each one makes the view visible and starts
 * at once, leaving timing to start offsets, so callers can lay out a whole timed sequence in one
 * pass.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc17;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	/**
	 * Combines a fade with a slide. TranslateAnimation's float constructor takes pixels, which is
	 * why callers convert distances with MkWidgetUtil. The fade uses duration and delay, while the
	 * slide uses duration1 and is handed to ViewHelper with delay1. Passing 1 and 1 as the alphas
	 * gives a pure slide.
	 */
	public void alphaTrans(final View view, float fromAlpha, float toAlpha,
			float fromX, float toX, float fromY, float toY, int duration,
			int delay, int duration1, int delay1) {
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(delay);
		alpha.setFillAfter(true);
		TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		trans.setDuration(duration1);
		
		AnimationSet animation = ViewHelper.createDelayedAnimationSet(trans, delay1,
				true, true);
		
		CommonHelper.addBothAndSetFillAfter(animation, alpha, trans, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
	// visibility: 1 shows the view, 2 hides it, anything else leaves it unchanged
	public void alphaanimation(final View view, int time, float alphaVal1,
			float alphaVal2, int visibility, int start) {
		// No fill-after is set, so the view drops back to its own alpha when the fade ends; the
		// visibility set below is what remains.
		Animation alpha = new AlphaAnimation(alphaVal1, alphaVal2);
		alpha.setDuration(time);
		alpha.setStartOffset(start);
		
		if(visibility==1){
			view.setVisibility(View.VISIBLE);
		}
		else if(visibility==2){
			view.setVisibility(View.INVISIBLE);
		}
		
		view.startAnimation(alpha);
	}
	public void rotation(final View view, float fromDegrees, float toDegrees, int duration, int offset) {

		// The 0.5 pivots are fractions of the view's own size, so it turns about its centre.
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		
		rotate.setDuration(duration);
		
		rotate.setFillAfter(true);

		rotate.setFillAfter(true);

		TranslateAnimation trans = new TranslateAnimation(0, 50, 0, 0);
		trans.setDuration(duration);
		trans.setStartOffset(offset);

		AnimationSet animation = new AnimationSet(true);
		animation.addAnimation(trans);
		animation.addAnimation(rotate);
		animation.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(rotate);
	}
	public void scaleObject(View img, float spreadX, float spreadXa,float spreadY, float spreadYa,float pivotX, float pivotY,
			int scaleTime,int delay) {
		// Pivots are fractions of the view's size, and without fill-after the view returns to its
		// normal scale once the animation ends.
		Animation anim = new ScaleAnimation(spreadX, spreadXa, spreadY, spreadYa,
				ScaleAnimation.RELATIVE_TO_SELF, pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		
		anim.setDuration(scaleTime);
		anim.setStartOffset(delay);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		img.setVisibility(View.VISIBLE);
		img.startAnimation(anim);
		
	}
}

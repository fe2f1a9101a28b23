/*
 * Wraps the view animations used by this screen: a fade with a start delay, a combined fade and
 * slide that makes the view visible before starting, and a property animation of translationX.
 * Each method builds its animation from the given values and hands it to shared helpers or to the
 * view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc10;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public  void alphaAnimation(View view, float X1, float X2, int duration,
			int startOffset) {
		
		AlphaAnimation alphaAnimation = new AlphaAnimation(X1, X2);
		
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(startOffset);
		EditTextUtil.runAnimation(alphaAnimation, true, view, 0,
				alphaAnimation);
	}
	/**
	 * The alpha animation keeps its end value through setFillAfter. The view is made visible
	 * first, so a hidden view can be seen while it fades and slides.
	 */
	public void alphaTrans(View view, float alphaX1, float alphaX2,
			float transX1, float transX2, float transY1, float transY2,
			int alphaDuration, int alphaStartOffset, int transDuration,
			int transStartOffset) {

		// Create alpha Animation
		AlphaAnimation alphaAnimation = new AlphaAnimation(alphaX1, alphaX2);
		alphaAnimation.setDuration(alphaDuration);
		alphaAnimation.setStartOffset(alphaStartOffset);
		alphaAnimation.setFillAfter(true);

		// Create translate Animation
		TranslateAnimation translateAnimation = new TranslateAnimation(transX1,
				transX2, transY1, transY2);
		translateAnimation.setDuration(transDuration);

		// Create animation set
		AnimationSet translateSet = ViewHelper.createDelayedAnimationSet(
				translateAnimation, transStartOffset, true, true);
		CommonHelper.addBothAndSetFillAfter(translateSet, alphaAnimation,
				translateAnimation, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(translateSet);
	}
	/**
	 * Both arguments are translationX values, the first as the start and the second as the end.
	 */
	public void transObject(View view, float translationX, float translationY) {
		SpriteHelper.animateFloat(view, "translationX", new float[] {
				translationX, translationY }, 500, 500);
	}
	
}

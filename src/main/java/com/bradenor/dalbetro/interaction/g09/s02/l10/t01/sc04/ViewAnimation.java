/*
 * Animation helpers for the distance screen. They mix view animations, which only change what is
 * drawn, with property animators, which change the view's real properties.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation{
	
	/* Scale Object */
	
	public void scaleObject(View view,float fromscale, float toScale){
		// Runs for a fixed 450 ms after a 100 ms delay and scales only horizontally about the
		// view's centre; fillAfter keeps the final width drawn.
		ScaleAnimation scale = new ScaleAnimation(fromscale, toScale, 1, 1, 1,0.5f ,1,0.5f);
		scale.setDuration(450);
		scale.setStartOffset(100);
		scale.setFillAfter(true);
		view.startAnimation(scale);
	}
	
	public void scaleObject(View view,float fromScaleX, float toScaleX,float fromScaleY, float toScaleY, float pivotX, float pivotY, int duration, int delay){
		// Animates the real scaleX property, so the final width stays without fillAfter.
		ObjectAnimator scaleX=ObjectAnimator.ofFloat(view, "scaleX", fromScaleX, toScaleX);
		scaleX.setDuration(duration);
		scaleX.setStartDelay(delay);
		scaleX.start();
	
}
	
	/* Translate Object */
	
	public void transObject(View view,float start, float stop, String direction){
		ObjectAnimator trans=ObjectAnimator.ofFloat(view, direction, start, stop);
		// Made visible before starting, so a hidden view appears as it moves; runs for a fixed 400
		// ms after a 100 ms delay.
		view.setVisibility(View.VISIBLE);
		trans.setDuration(400);
		trans.setStartDelay(100);
		trans.start();
	}
	
	/**
	 * Unlike the four-argument form, this starts at once and leaves visibility as it is.
	 */
	public void transObject(View view,float start, float stop, String direction, int duration){
		ObjectAnimator trans=ObjectAnimator.ofFloat(view, direction, start, stop);
		trans.setDuration(duration);
		trans.start();
	}
	
	/* Alpha and Translate */
	
	public void alphaTrans(View view, float startAlpha, float stopAlpha, float startX, float stopX, float startY, float stopY, int duration,  int startOffset){
		AlphaAnimation alpha = new AlphaAnimation(startAlpha, stopAlpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(startOffset);
		alpha.setFillAfter(true);
		
		// Offsets are in pixels relative to the view's own position; for example, startY 50 to
		// stopY 0 slides the view up 50 pixels into place.
		TranslateAnimation trans = new TranslateAnimation(startX, stopX, startY, stopY);
		trans.setDuration(duration);
		
		AnimationSet as = ViewHelper.createDelayedAnimationSet(trans, startOffset, true, true);
		CommonHelper.addBothAndSetFillAfter(as, alpha,trans, true);
		// Set to VISIBLE first so that a view hidden in the layout can fade in.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(as);
	}
	
	public void alphaTrans(View view, float startAlpha, float stopAlpha, int duration,  int startOffset){
		AlphaAnimation alpha = new AlphaAnimation(startAlpha, stopAlpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(startOffset);
		EditTextUtil.runAnimation(alpha, true, view, 0, alpha);
	}
	
}

/*
 * Starts one-shot entrance animations on a given view: a fade combined with a slide, a scale about
 * a pivot, or a fade with a scale that then eases back to full size. Each method makes the view
 * VISIBLE before starting, so a view hidden in the layout appears when its animation begins.
 * Durations and offsets are in milliseconds, and scale pivots are fractions of the view's own
 * size. No state is kept between calls, so the methods can be called in any order and on any view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc12;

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
	 * The fade keeps its own start offset and fill-after. The slide is handed to
	 * ViewHelper.createDelayedAnimationSet together with the same offset, and
	 * CommonHelper.addBothAndSetFillAfter puts both into as3, so the one offset keeps fade and
	 * slide in step.
	 */
	public void alphaTrans(final View view, float alphaFrom, float alphaTo,float xFrom,float xTo,float yFrom,float yTo,int duration,int offset)
	{
		AlphaAnimation anim1=new AlphaAnimation(alphaFrom, alphaTo);
		anim1.setDuration(duration);
		anim1.setStartOffset(offset);
		anim1.setFillAfter(true);

		TranslateAnimation transAnim=new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		transAnim.setDuration(duration);
		final AnimationSet as3 = ViewHelper.createDelayedAnimationSet( transAnim, offset, true, true );

		CommonHelper.addBothAndSetFillAfter(as3, anim1, transAnim, true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(as3);
	}
	
	public void scaleObject(final View view,float fromXScale,float toXScale,float fromYScale,float toYScale,float pivotX,float pivotY, int duration,int offset)
	{
		// RELATIVE_TO_SELF makes pivotX and pivotY fractions of the view's width and height, so
		// 0.5f, 0.5f grows the view from its centre; fill-after keeps the final scale once it
		// ends.
		Animation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,Animation.RELATIVE_TO_SELF,pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setStartOffset(offset);
		scaleAnimation.setFillAfter(true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleAnimation);

	}
	
	public void alphaScaleanimation(final View view,float fromXScale,float toXScale,float fromYScale,float toYScale,
			float pivotX,float pivotY, float alphaFrom, float alphaTo,int duration,int offset) 
	{
		AlphaAnimation anim1=new AlphaAnimation(alphaFrom, alphaTo);
		anim1.setDuration(duration);
		anim1.setStartOffset(offset);
		anim1.setFillAfter(true);
		
		Animation scaleAnimation1 = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,Animation.RELATIVE_TO_SELF,pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		// The second stage runs from the first stage's end scale back to 1f over a fixed 200 ms
		// with no offset; for example, toXScale 1.2f gives a short shrink from 120% to normal
		// size.
		final ScaleAnimation scaleAnimation2 = new ScaleAnimation(toXScale, 1f, toYScale, 1f,Animation.RELATIVE_TO_SELF,pivotX, Animation.RELATIVE_TO_SELF, pivotY);

		scaleAnimation1.setDuration(duration);
		scaleAnimation1.setStartOffset(offset);
		scaleAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());
		
		scaleAnimation2.setDuration(200);
		scaleAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// With shareInterpolator false, the scale keeps its own AccelerateDecelerateInterpolator
		// while the fade uses the default.
		final AnimationSet as1 = new AnimationSet(false);
		as1.addAnimation(anim1);
		as1.addAnimation(scaleAnimation1);
		
		view.setVisibility(View.VISIBLE);
		view.startAnimation(as1);
		
		// settle back to full size once the first scale finishes
		as1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Starting it replaces the finished set as the view's animation, so the
				// settle-back scale runs only after the combined fade and first scale are done.
				view.startAnimation(scaleAnimation2);
			}
		});
	}

}

/*
 * Builds and starts alpha, scale and translate view animations for the screen. Each method is
 * stateless and configures its animations from float arguments, a duration and a start offset.
 * Scaling runs in two stages chained through an animation listener.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc04;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	
	public void alphaAnimation(final View v,float f1,float f2,final int duration,final int offset)
	{
		AlphaAnimation alpha = new AlphaAnimation(f1, f2);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		EditTextUtil.runAnimation(alpha, true, v, 0, alpha);
	}
	
		
	/**
	 * f1 to f4 are the start and end X and Y scale, and f5 and f6 the pivot as fractions of the
	 * view's size. For example, 0, 1.2, 0, 1.2, 0.5, 0.5 grows the view from nothing to 120% about
	 * its centre over duration.
	 */
	public void alphaScaleanimation(final View v,float f1,float f2,float f3,float f4,float f5,float f6,float f7,float f8,final int duration,final int offset)
	{
		AlphaAnimation alpha = new AlphaAnimation(f7, f8);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset); 
		alpha.setFillAfter(true);
		
		Animation scale = new ScaleAnimation(f1, f2,f3, f4, Animation.RELATIVE_TO_SELF, f5, Animation.RELATIVE_TO_SELF, f6);
		// Starts from the end scale of the first stage (f2, f4) and returns to full size in 200
		// ms, so 1.2 settles back to 1.0.
		final ScaleAnimation scale1 = new ScaleAnimation(f2, 1,f4, 1, Animation.RELATIVE_TO_SELF, f5, Animation.RELATIVE_TO_SELF, f6);
		scale.setDuration(duration);
		scale.setStartOffset(offset);
		scale.setInterpolator(new AccelerateDecelerateInterpolator());
		scale1.setDuration(200);
		scale1.setInterpolator(new AccelerateDecelerateInterpolator());
		
		
		// The view is made visible first, so a view hidden in the layout appears as the scale
		// begins.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scale);
		// After scaling out, settle back to the original size.
		scale.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationEnd(Animation arg0) {
				v.startAnimation(scale1);
				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			
		});
	}
	/**
	 * Fades from f1 to f2 while moving from (f3, f5) to (f4, f6), in pixels relative to the view's
	 * laid-out position. Fill-after on the alpha keeps the final opacity.
	 */
	public void alphaTrans(final View v, float f1,float f2,float f3,float f4,float f5,float f6,final int duration,final int offset)
	{
		AlphaAnimation alpha = new AlphaAnimation(f1, f2);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);  
		alpha.setFillAfter(true);
		
		Animation translate = new TranslateAnimation(f3, f4, f5, f6);
		translate.setDuration(duration);
		AnimationSet ats = ViewHelper.createDelayedAnimationSet(
				(TranslateAnimation) translate,offset, true, true);
		CommonHelper.addBothAndSetFillAfter(ats, alpha,
				translate, true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(ats);
	}
}

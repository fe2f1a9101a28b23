/*
 * Wraps view-animation setup for the lesson screens: each method builds the animation for one
 * view, makes the view visible and starts it. alphaTrans and scaleTranslateObject combine alpha,
 * translation and, for the latter, scale into an AnimationSet with fill-after so the end state
 * stays. transObject animates the translationX property instead.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc08;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation 
{
	/**
	 * f and f2 go to the alpha helper, with duration as the alpha length and duration1 as its
	 * offset. f3 to f4 and f5 to f6 are the X and Y ranges of the translation, which runs for
	 * duration2; duration3 goes to the set helper together with the translation.
	 */
	public void alphaTrans(View node3,  float f, float f2, float f3, float f4, float f5, float f6, int duration, int duration1, int duration2, int duration3)
	{		
		AlphaAnimation alphaAnimation = UiHelper.setAlphaAndNewFade(node3, 1, f, f2);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(duration1);
		// Fill-after keeps the final alpha after the animation ends instead of snapping back to
		// the view's own alpha.
		alphaAnimation.setFillAfter(true);
		
		TranslateAnimation translateanimation = new TranslateAnimation(f3, f4, f5, f6);
		translateanimation.setDuration(duration2);
		AnimationSet animationset = ViewHelper.createDelayedAnimationSet(translateanimation, duration3, true, true );
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animationset, alphaAnimation, translateanimation, true);
		 
		// The view is made visible before starting, so views hidden earlier, as in
		// CustomView.onClick, can fade back in.
		node3.setVisibility(View.VISIBLE);
		node3.startAnimation(animationset);
	}

	public void scaleTranslateObject(View node3, float f, float f1, float f2, float f3, float f5, float f6, float f7, float f8, float f9, float f10, float f11, float f12, int i, int j)
	{
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so f9 and f10 are fractions of the view's
		// own width and height; 0, 0 scales from the top-left corner.
		Animation animation = new ScaleAnimation(f5, f6, f7, f8, 1, f9, 1, f10); 
		animation.setDuration(i);
		animation.setStartOffset(j);
	    animation.setInterpolator(new AccelerateDecelerateInterpolator());
	    
	    TranslateAnimation translateanimation = new TranslateAnimation(f, f1, f2, f3);
		translateanimation.setDuration(i);
		translateanimation.setStartOffset(j);
		translateanimation.setFillAfter(true);
 
		// All three parts share duration i and offset j, so scale, translation and alpha run in
		// step.
		AlphaAnimation alphaAnimation = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(f11, f12,  (long) i);
		AnimationSet animationset = DrawHelper.createFadeSet(alphaAnimation, (long) j, true, true);
		animationset.addAnimation(translateanimation);
		animationset.addAnimation(animation);
		animationset.addAnimation(alphaAnimation);
		animationset.setFillAfter(true);
		node3.setVisibility(View.VISIBLE);
		node3.startAnimation(animationset);	
	}
	
	public void transObject(View node3, float x, float y)
	{
		long delayTime = 50;
		long animTime = 400;
		// x and y are the start and end values of translationX, animated over 400 ms after a 50 ms
		// delay; CustomView passes 0 and -560 in opposite orders to slide out and back.
		SpriteHelper.animateFloat(node3, "translationX", new float[]{x, y}, animTime, delayTime);
	}
}

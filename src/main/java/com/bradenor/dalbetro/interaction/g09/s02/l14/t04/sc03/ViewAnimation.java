/*
 * Helpers that build view animations and start them on a given view. alphaAnimation fades with a
 * delay, and alphaTrans and scaleTranslateObject put several animations into one AnimationSet with
 * fillAfter, so the view keeps the end state after playback. Both combined helpers make the view
 * VISIBLE before starting, so a hidden view can be animated into sight. transObject uses a
 * property animation on translationX instead, which moves the view itself rather than only how it
 * is drawn.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc03;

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

import app.helpers.EditTextUtil;
import static com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation;

public class ViewAnimation {
	
	/**
	 * Alpha values run from 0 (transparent) to 1 (opaque); duration and startOffset are in
	 * milliseconds.
	 */
	public void alphaAnimation(View v,float alphaStart,float alphaEnd,int duration,int startOffset){
		 
        // Alpha effect
       AlphaAnimation fadeIn = new AlphaAnimation( alphaStart,alphaEnd);
       fadeIn.setDuration(duration);
       fadeIn.setStartOffset(startOffset);
       EditTextUtil.runAnimation(fadeIn, true, v,0, fadeIn);
       
}
		
	/**
	 * Alpha and translation keep separate durations and offsets, so a view can, for example, slide
	 * for 400 ms starting at 0 while fading for 200 ms starting at 300. The translation values are
	 * pixel offsets from the view's laid-out position.
	 */
	public void alphaTrans(View v,float alphaStart,float alphaEnd,float startTransX,float endTransX,float startTransY,float endTransY,int alphaDuration,int alphaStartOffset,int transDuration,int transStartOffset){
		
		AlphaAnimation alphaAnimation = UiHelper.setAlphaAndNewFade(v, 1, alphaStart, alphaEnd);
		alphaAnimation.setDuration(alphaDuration);
		alphaAnimation.setStartOffset(alphaStartOffset);
		alphaAnimation.setFillAfter(true);
		TranslateAnimation trans = new TranslateAnimation(startTransX,endTransX, startTransY, endTransY);		
		trans.setDuration(transDuration);
		AnimationSet translateAnimationSet = ViewHelper.createDelayedAnimationSet(trans, transStartOffset,true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(translateAnimationSet, alphaAnimation, trans, true);
		
		// Set before starting so that a view that was INVISIBLE or GONE actually shows during the
		// animation.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(translateAnimationSet);
	}	
	public void scaleTranslateObject(View v,float startTransX,float endTransX,
			float startTransY,float endTransY,float startScaleX,float endScaleX,float startScaleY,float endScaleY,float pivotX,float pivotY,float startAlpha,float endAlpha,int duration,int startOffset){
		// With RELATIVE_TO_SELF, a pivot of 0.5 means half the view's own width or height, so
		// scaling grows outward from the centre.
		Animation newScale = new ScaleAnimation(startScaleX, endScaleX, startScaleY, endScaleY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
			 

	        newScale.setDuration(duration);
	        newScale.setStartOffset(startOffset);
	        // This interpolator is set only on the scale; the translation and the alpha keep their
	        // own timing curves.
	        newScale.setInterpolator(new AccelerateDecelerateInterpolator());
	        
		TranslateAnimation trans = new TranslateAnimation(startTransX,endTransX, startTransY, endTransY);		

		trans.setDuration(duration);
		trans.setStartOffset(startOffset);
		  trans.setFillAfter(true);
		  AlphaAnimation alpha = createAlphaAnimation(startAlpha,endAlpha,duration);
	        AnimationSet trans1 = DrawHelper.createFadeSet(alpha, startOffset, true,true);
	        trans1.addAnimation(trans);
	        trans1.addAnimation(newScale);
	        trans1.addAnimation(alpha);
	        // The set's own fillAfter is what keeps the final scale, position and alpha once the
	        // set ends.
	        trans1.setFillAfter(true);
	        
		v.setVisibility(View.VISIBLE);
		v.startAnimation(trans1);

	 }
		/**
		 * Runs for 400 ms after a 50 ms delay. Because translationX changes the view's real
		 * position, touch targets move with it, unlike the view animations above.
		 */
		public void transObject(View v,float startTrans,float endTrans){
			com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(v, "translationX",new float[]{startTrans,endTrans},400L,50L);
			
		 }
	
}

/*
 * Offers three ways to animate a view: a fade and slide with separate timing for each part, and
 * two fade-only variants that set visibility first, one of them bouncing.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc21;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	/**
	 * a1 and a2 are the alpha range and T to T4 the translate's start and end X and Y in pixels;
	 * forcing VISIBLE lets views hidden in the layout appear.
	 */
	public void alphaTrans(final View view,float a1,float a2,float T,
			              float T2,float T3,float T4,int duration, int offset,
			              int duration2, int offset2){
		
		AlphaAnimation alphaAnim = new AlphaAnimation(a1, a2);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(offset);
		alphaAnim.setFillAfter(true);
		
		TranslateAnimation translateAnim = new TranslateAnimation(T, T2, 
				T3, T4);
		translateAnim.setDuration(duration2);
		
		AnimationSet set = ViewHelper.createDelayedAnimationSet(translateAnim, offset2, true, true);
		CommonHelper.addBothAndSetFillAfter(set, alphaAnim, translateAnim, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(set);

	}
	
	public void alphaanimation(View view, int anim_duration, float fromAlpha, float toAlpha,
            int mode, int off_set) {
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setInterpolator(new BounceInterpolator());
        alphaAnim.setDuration(anim_duration);
        alphaAnim.setStartOffset(off_set);
        // Mode 1 shows the view, mode 2 hides it and any other value leaves it alone; a parent
        // keeps drawing an invisible child while its animation runs, so a fade-out still plays and
        // then the view stays hidden.
        if(mode== 1){
        	view.setVisibility(View.VISIBLE);
        }
        else if(mode == 2){
        	view.setVisibility(View.INVISIBLE);
        }
        view.startAnimation(alphaAnim);
	}
	
	/**
	 * Same as alphaanimation but with the default interpolator, so the fade is smooth instead of
	 * bouncing.
	 */
	public void alphaanimations(View view, int anim_duration, float fromAlpha, float toAlpha,
            int mode, int off_set) {
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(anim_duration);
        alphaAnim.setStartOffset(off_set);
        if(mode== 1){
        	view.setVisibility(View.VISIBLE);
        }
        else if(mode == 2){
        	view.setVisibility(View.INVISIBLE);
        }
        view.startAnimation(alphaAnim);
	}
}

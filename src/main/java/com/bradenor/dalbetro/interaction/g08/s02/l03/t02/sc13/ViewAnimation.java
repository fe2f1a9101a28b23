/*
 * Provides the show, hide, drop-in, fade and grow animations that CustomView uses. Each method
 * starts its animation at once on the view it is given.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc13;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {
	
	/**
	 * count 1 makes the view visible and fades it in over 800 ms. count 2 makes it invisible and
	 * fades it out over 300 ms. Any other count does nothing, though both animations are still
	 * created.
	 */
	public void alphaAnimation(View view,int count) {
		AlphaAnimation alpha = ViewHelper.createAlphaAnimation(0f, 1f, 800);
		if(count==1){
			view.setVisibility(View.VISIBLE);
			view.startAnimation(alpha);
		}
		AlphaAnimation alpha2 = ViewHelper.createAlphaAnimation(1f, 0f, 300);
		if(count==2){
			view.setVisibility(View.INVISIBLE);
			view.startAnimation(alpha2);
		}
		
	}
	
	public void downAnimation(View view,int count) {
		// Slides the view down from 300 resolution-scaled units above its place in 600 ms, only
		// for count 1.
		Animation down = new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-300),0);
		down.setDuration(600);
		if(count==1){
			view.setVisibility(View.VISIBLE);
			view.startAnimation(down);
		}
	}
	
	public void fadeView(final View view, final float a, final float b, final int timeDuration) {

		// Animates the real alpha property from a to b, so the end value stays on the view
		// afterwards.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", a, b);
		view.setVisibility(View.VISIBLE);
		anim.setDuration(timeDuration);
		anim.start();
	}
	
	public void scaleAnimation(View view,int count) {
		// Grows the view from zero to full size around its centre in 600 ms; only count 1 runs it.
		ScaleAnimation growScale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		growScale.setDuration(600);
		if(count==1){
			view.setVisibility(View.VISIBLE);
			view.startAnimation(growScale);
		}
	}
	
}

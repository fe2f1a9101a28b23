/*
 * Helpers that start animations on a given view: a timed alpha fade with an optional visibility
 * change, a scale-up, and a vertical slide driven by a property animator.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc02;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation {
	
	// i == 1 shows the view, i == 2 hides it before the animation starts
	public void alphaanimation(View view,int duration,float fromAlpha, float toAlpha,int i,int delay){
		// The fade waits delay ms through its start offset, but the visibility change below
		// happens immediately. An i other than 1 or 2 leaves visibility as it is.
		Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(duration);animation.setStartOffset(delay);
		if(i == 1){
			view.setVisibility(view.VISIBLE);
		}
		else if(i == 2)
			view.setVisibility(view.INVISIBLE);
		
		view.startAnimation(animation);
}
	
	public void scaleObject(View mView,int delay) {

	        // The pivot defaults to the view's top-left corner, so the view grows right and down
	        // by 20 percent. It returns to its normal size when the animation ends.
	        ScaleAnimation mScaleUpAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f);
	        StyleHelper.setDurationEaseInOut(mScaleUpAnimation, 600L);
	        mScaleUpAnimation.setStartOffset(delay);

	        Animation mScaleDownAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1f);
	        mScaleDownAnimation.setDuration(600);
	        mScaleDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

	        Animation mTranslateUpAnimation = new TranslateAnimation(0.0f,0.0f,0.0f,-40);
	        mTranslateUpAnimation.setDuration(400);

	        AnimationSet set = new AnimationSet(true);
	        set.addAnimation(mScaleUpAnimation);
	        set.addAnimation(mTranslateUpAnimation);
	        mView.startAnimation(mScaleUpAnimation);
	        
	    }
	
	public void transanimation(View v,float fx,float tx,float fy,float ty,int duration,int delay){
		// This animates translationY from 0 to ty over 1000 ms once delay has passed. The view is
		// made visible at once and keeps its final offset.
		ObjectAnimator swipe = ObjectAnimator.ofFloat(v, "translationY", 0, ty);
		swipe.setDuration(1000);
		swipe.setStartDelay(delay);
		v.setVisibility(View.VISIBLE);
		swipe.start();
	
}

}

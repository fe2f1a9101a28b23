/*
 * Helpers that start animations on a view: an alpha fade that can also show or hide it, a
 * scale-up, and a vertical slide using ObjectAnimator.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc04;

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
		Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		// The start offset postpones only the fade. Visibility is changed at once below, and is
		// left alone for any i other than 1 or 2.
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		if(i == 1){
			view.setVisibility(View.VISIBLE);
		}
		else if(i == 2)
			view.setVisibility(View.INVISIBLE);
		
		view.startAnimation(animation);
	}
	
	public void scaleObject(View mView,int delay) {

	        // With no pivot given, scaling runs from the top-left corner, 1.0 to 1.2 on each axis.
	        // The view snaps back to normal size afterwards.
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
		// translationY moves from 0 to ty for 1000 ms after delay ms. The view is made visible
		// immediately and stays at the final offset.
		ObjectAnimator swipe = ObjectAnimator.ofFloat(v, "translationY", 0, ty);
		swipe.setDuration(1000);
		swipe.setStartDelay(delay);
		v.setVisibility(View.VISIBLE);
		swipe.start();
	}

}

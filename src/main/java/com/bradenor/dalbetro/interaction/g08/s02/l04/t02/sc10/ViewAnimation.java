/*
 * Starts animations on a given view right away: a timed fade, a scale pulse and a vertical
 * ObjectAnimator slide. Callers stagger them by passing offsets or delays in milliseconds.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc10;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation
{
	/**
	 * A visible value of 1 shows the view before fading and 2 hides it, while any other value
	 * leaves visibility as it is. StartOffsetValue is the wait in ms before the fade begins.
	 */
	public void alphaanimation(View view,int durationtime,float fromalpha,float toalpha,int visible,int StartOffsetValue) 
	{
		AlphaAnimation fadeIn = new AlphaAnimation(fromalpha, toalpha);
		fadeIn.setDuration(durationtime);
	 	fadeIn.setStartOffset(StartOffsetValue);
	 	if(visible==1){
	 	view.setVisibility(View.VISIBLE);
	 	}
	 	else if(visible==2){
	    view.setVisibility(View.INVISIBLE);
	 	}
	 	view.startAnimation(fadeIn); 
	 	
	}
	
	
	public void scaleObject(View view,int startOffset)
	{
		// This ScaleAnimation has no pivot arguments, so it grows from 1 to 1.2 around the view's
		// top-left corner.
		ScaleAnimation scale = new ScaleAnimation((float)1,(float)1.2, (float)1, (float)1.2);
		StyleHelper.setDurationEaseInOut(scale, 600L);
		scale.setStartOffset(startOffset);
		Animation anim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
		anim.setDuration(600);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		Animation translate = new TranslateAnimation(0, 0, 0, -40);
		translate.setDuration(400);
		AnimationSet aset = new AnimationSet(true);
		aset.addAnimation(scale);
		aset.addAnimation(translate);
		view.startAnimation(scale);
	}

	
	/**
	 * Slides translationY from 0 to factozy over a fixed 1000 ms after delay ms. The view is made
	 * visible first so it shows during the delay.
	 */
	public void transanimation(View view, float factox,float factoy,float factozx,float factozy,int duration,int delay)
	{
	      ObjectAnimator animator=ObjectAnimator.ofFloat(view, "translationY",0f,factozy);
	      animator.setDuration(1000);
	      animator.setStartDelay(delay);
	      
	      view.setVisibility(View.VISIBLE);
	      animator.start();
	}
}

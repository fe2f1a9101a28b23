/*
 * Offers helpers that start one-off view animations: fades, scales and translations, each with a
 * duration and a start delay, built either as legacy view animations or as property animators.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc01;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation {
	/**
	 * State 1 makes the view visible before the fade and state 2 hides it; other values leave
	 * visibility alone. Without fillAfter, the animated alpha is dropped when the fade ends.
	 */
	public void alphaanimation(View view,int duration,float fromAlpha,float toAlpha,int state,int startDelay){
		Animation anim=new AlphaAnimation(fromAlpha,toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(startDelay);
		if(state==1){
			view.setVisibility(view.VISIBLE);
		}else if(state==2){
			view.setVisibility(view.INVISIBLE);
		}
		view.startAnimation(anim);
	}
	
	public void scaleObject(View view, int startTime, final int state)
	{
        // An absolute pivot of (1, 1) in pixels scales about the top-left corner. State 1 grows
        // the view to 1.5x and holds it there, state 2 shrinks it from 1.5x back to 1, and any
        // other state starts nothing.
        ScaleAnimation anim1 = new ScaleAnimation(1, 1.5f, 1, 1.5f, 1, 1);
        StyleHelper.setDurationEaseInOut(anim1, 500L);
        anim1.setStartOffset(startTime);
        anim1.setFillAfter(true);

        Animation anim2 = new ScaleAnimation(1.5f, 1, 1.5f, 1, 1, 1);
        anim2.setDuration(500);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim2.setStartOffset(startTime);

        if(state == 1)
        {view.startAnimation(anim1);}
        if(state == 2)
        {view.startAnimation(anim2);}
	}
	public void scaleanimation(View view,float fromX,float toX,float fromY,float toY,float pivotX,float pivotY,int duration,int startDelay){
		// Pivots are fractions of the view's own size: 0.0 is the left or top edge, and 1.0 is the
		// right or bottom edge.
		Animation anim=new ScaleAnimation(fromX,toX,fromY,toY,Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF,pivotY);
		anim.setDuration(duration);
		anim.setStartOffset(startDelay);
		anim.setFillAfter(true);
		view.setVisibility(view.VISIBLE);
		view.startAnimation(anim);
	}
	public void transObject(View view,float from,float to,String type,int duration,int startDelay){
		// type names the animated property, for example translationX or alpha.
		ObjectAnimator anim=ObjectAnimator.ofFloat(view,type, from,to);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setDuration(duration);
		anim.setStartDelay(startDelay);
		anim.start();
	}
	/**
	 * Moves the view along both axes with the same duration, delay and linear timing.
	 */
	public void transXY(View view,int duration,float x,float toX,float y,float toY,int startDelay){	
		ObjectAnimator anim1=ObjectAnimator.ofFloat(view,"translationX", x,toX);
		anim1.setDuration(duration);
		anim1.setInterpolator(new LinearInterpolator());
		anim1.setStartDelay(startDelay);
		anim1.start();
		
			
		ObjectAnimator anim2=ObjectAnimator.ofFloat(view,"translationY", y,toY);
		anim2.setDuration(duration);
		anim2.setStartDelay(startDelay);
		anim2.setInterpolator(new LinearInterpolator());
		anim2.start();
		AnimatorSet as=new AnimatorSet();
		as.playTogether(anim1,anim2);
		as.start();
	}

}

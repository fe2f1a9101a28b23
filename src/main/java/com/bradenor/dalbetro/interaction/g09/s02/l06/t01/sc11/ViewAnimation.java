/*
 * Builds reusable motion effects for views on an interactive screen. alphaTrans and the first
 * scaleObject combine alpha, translate and scale tweens into one AnimationSet. bubbleAnimation
 * chains a fade-in and a drift so that each one restarts the other. doBlinking cycles bitmap
 * frames in a looping background drawable. The two fishAnimation methods drive property animators
 * that swim a view back and forth. Both fish methods write the shared rotation1/rotation2 flags,
 * and doBlinking relies on the context kept by the constructor.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc11;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

import app.util2.MediaHelper;
import app.helpers.ViewHelper;

public class ViewAnimation {
	public Context context;
	public Bitmap bmpFish1 = MediaHelper.loadImage("T1a4");
	public Bitmap bmpFish2;
	
	/**
	 * Outbound and return swim animators for each fish. The end listeners in fishAnimation1/2 read
	 * these fields when they fire, so calling a fish method again replaces the animators that a
	 * running loop starts next.
	 */
	public ObjectAnimator fish1anim1,fish1anim2,fish2anim1,fish2anim2;
	/**
	 * Record which leg finished last, for either fish: rotation1 is true after an outbound leg
	 * ends, and rotation2 after a return leg.
	 */
	public boolean rotation1,rotation2;
	public boolean flipvalue = false;
	/**
	 * Keeps the context that doBlinking needs for resources; the body also replaces the bmpFish1
	 * image loaded by the field initialiser.
	 */
	public ViewAnimation(Context context) 
	{
		bmpFish1 = MediaHelper.loadImage("T1a5");
		this.context = context;
	}
	
	public boolean animation;
	
	/**
	 * Fades a view while sliding it between two deltas, then fades it back. alphaVal2 is the level
	 * reached and alphaVal1 the level it returns to.
	 */
	public void alphaTrans(final View taskView,float alphaVal1,float alphaVal2,float fromXDelta,float toXDelta,float fromYDelta,float toYDelta, int duration,int delay,int transDuration,int transDelay) {

		Animation alphaAnimation = UiHelper.setAlphaAndNewFade(taskView,1.0f , alphaVal1, alphaVal2);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(delay);
		alphaAnimation.setFillAfter(true);
		
		Animation fadeOutAnimation = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(alphaVal2, alphaVal1, duration);
		// Example: with duration 500 and transDuration 500 the fade-out starts at 500 + 500 - 200
		// = 800 ms, which is 200 ms before the two spans end.
		fadeOutAnimation.setStartOffset(transDuration+duration-200);
        fadeOutAnimation.setFillAfter(true);
		
		TranslateAnimation transAnimation = new TranslateAnimation(fromXDelta,toXDelta,fromYDelta,toYDelta);
        transAnimation.setDuration(transDuration);
        
        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(transAnimation,transDelay, true, true);
        
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(transAnimation);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.setFillAfter(true);
        // A view animation only changes how the view is drawn, so the view has to be made visible
        // explicitly for the set to show.
        taskView.setVisibility(View.VISIBLE);
		taskView.startAnimation(animationSet);
		
	}
	/**
	 * Loops a view: a fade-in, after the given delay, hands over to a 5000 ms vertical drift by
	 * toYDelta, and the end of the drift starts the fade-in again, so the cycle has no built-in
	 * stop.
	 */
	public void bubbleAnimation(final View thoughtView,float fromXDelta,float toYDelta,int duration,int delay)
	{
		final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
	    fadeIn.setDuration(duration);
	    fadeIn.setStartOffset(delay);
	    
	    final TranslateAnimation transAnimation = new TranslateAnimation(0,0,0,toYDelta);
        transAnimation.setDuration(5000);
		
		thoughtView.setVisibility(View.INVISIBLE);
		
		 fadeIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				thoughtView.startAnimation(transAnimation);
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
	    	 
	     });
		 transAnimation.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationEnd(Animation animation) {
					// Restarting the fade-in applies its start offset again, so each loop pauses
					// for delay ms before it fades.
					thoughtView.startAnimation(fadeIn);
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationStart(Animation animation) {
					
				}
		    	 
		     });
		
		
		thoughtView.startAnimation(fadeIn);
	}
	/**
	 * Sets a looping three-frame background in which each frame shows for 200 ms, giving a 600 ms
	 * cycle. Bitmaps are loaded anew on every call, and a fishID other than 1 or 2 adds no frames.
	 */
	public void doBlinking(View view,int fishID)
	{
		
		view.setVisibility(View.VISIBLE);
		AnimationDrawable anim = new AnimationDrawable ();
		if(fishID==1)
		{
			anim.addFrame(new BitmapDrawable (context.getResources(), MediaHelper.loadImage("fish1")), 200);
			anim.addFrame(new BitmapDrawable (context.getResources(), MediaHelper.loadImage("fish3")), 200);
			anim.addFrame(new BitmapDrawable (context.getResources(), MediaHelper.loadImage("fish5")), 200);
		}
		else if(fishID==2)
		{
			anim.addFrame(new BitmapDrawable (context.getResources(), MediaHelper.loadImage("fish2")), 200);
			anim.addFrame(new BitmapDrawable (context.getResources(), MediaHelper.loadImage("fish4")), 200);
			anim.addFrame(new BitmapDrawable (context.getResources(), MediaHelper.loadImage("fish6")), 200);
		}
		anim.setOneShot(false);
		view.setBackground(anim);
		anim.start();
		
	}
	
	/**
	 * Swims fishView from translationX 0 to xValue1 and back while fishrepeat2 is true. Each leg's
	 * end listener starts the other leg and the matching rotationY flip, so the fish turns to face
	 * its new direction. If fishrepeat1 is false, blinking starts at once; if fishrepeat2 is
	 * false, no swim leg starts.
	 */
	public void fishAnimation1(final View fishView,final View fishView2,final int fishID,int xValue1,boolean fishrepeat1 ,boolean fishrepeat2)
	{
		if(!fishrepeat1)
		{
			doBlinking(fishView,fishID);
		}
		
		fish1anim1 = ObjectAnimator.ofFloat(fishView, "translationX", new float[] {0,xValue1 });
        fish1anim2 = ObjectAnimator.ofFloat(fishView, "translationX", new float[] { xValue1,0 });
        fish1anim1.setDuration(1400);
        fish1anim1.setStartDelay(800);
        fish1anim2.setStartDelay(800);
        fish1anim2.setDuration(1400);
        
       final ObjectAnimator rotateImage = ObjectAnimator.ofFloat(fishView, "rotationY",new float[] {0,180});
       rotateImage.setDuration(100);
       rotateImage.start();
       final ObjectAnimator rotateImage1 = ObjectAnimator.ofFloat(fishView, "rotationY",new float[] {180,0});
       rotateImage1.setDuration(100);
       rotateImage1.start();
        // These values are the ones in effect: each leg waits 800 ms and then moves for 1000 ms,
        // so one out-and-back cycle takes 2 × 1800 = 3600 ms.
        fish1anim1.setDuration(1000);
        fish1anim2.setDuration(1000);
        fishView.setVisibility(View.VISIBLE);
		
        fish1anim1.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Each turn at xValue1 rebuilds the blinking background with freshly loaded frames
				// before the return leg starts.
				if(fishrepeat2)
				{
					
					doBlinking(fishView,fishID);
					fish1anim2.start();
					rotateImage.start();
					
				}
				// The flags are written even when fishrepeat2 has stopped the loop.
				rotation1=true;
				rotation2=false;
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
        
		 fish1anim2.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				if(fishrepeat2)
				{
					fish1anim1.start();
					rotateImage1.start();
				}
				rotation1=false;
				rotation2=true;
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
        
		if(fishrepeat2)
		{
			fish1anim1.start();
		}
		
	}
	
	
	/**
	 * Runs the same swim loop as fishAnimation1 on the fish2anim fields, so two fish can move
	 * independently; both still write the same rotation flags.
	 */
	public void fishAnimation2(final View fishView,final View fishView2,final int fishID,int xValue1,boolean fishrepeat1 ,boolean fishrepeat2)
	{
		if(!fishrepeat1)
		{
			doBlinking(fishView,fishID);
		}
		
		fish2anim1 = ObjectAnimator.ofFloat(fishView, "translationX", new float[] {0,xValue1 });
        fish2anim2 = ObjectAnimator.ofFloat(fishView, "translationX", new float[] { xValue1,0 });
        fish2anim1.setDuration(1400);
        fish2anim1.setStartDelay(800);
        fish2anim2.setStartDelay(800);
        fish2anim2.setDuration(1400);
       final ObjectAnimator rotateImage = ObjectAnimator.ofFloat(fishView, "rotationY",new float[] {0,180});
       rotateImage.setDuration(100);
       rotateImage.start();
       final ObjectAnimator rotateImage1 = ObjectAnimator.ofFloat(fishView, "rotationY",new float[] {180,0});
       rotateImage1.setDuration(100);
       rotateImage1.start();
        fish2anim1.setDuration(1000);
        fish2anim2.setDuration(1000);
        fishView.setVisibility(View.VISIBLE);
		
       fish2anim1.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				if(fishrepeat2)
				{
					doBlinking(fishView,fishID);
					fish2anim2.start();
					rotateImage.start();
				}
				rotation1=true;
				rotation2=false;
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
        
		 fish2anim2.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				if(fishrepeat2)
				{
					fish2anim1.start();
					rotateImage1.start();
				}
				rotation1=false;
				rotation2=true;
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
       if(fishrepeat2)
    	   fish2anim1.start();
		
	}
	/**
	 * Plays a scale tween and an alpha tween with one duration and delay. Pivots are fractions of
	 * the view's own size, so pivotX 0 with pivotY 0 grows the view from its top-left corner, and
	 * fromXScale 0 to toXScale 1 unrolls it horizontally.
	 */
	public void scaleObject(View view,float fromalpha,float toalpha, float fromXScale,float toXScale,float fromYScale,float toYScale,float pivotX,float pivotY,int duration,int delay)
	{
		Animation scaleAnim = new ScaleAnimation(
			    fromXScale, toXScale, // Start and end values for the X axis scaling
			    fromYScale, toYScale, // Start and end values for the Y axis scaling
			    Animation.RELATIVE_TO_SELF, pivotX, // Pivot point of X scaling
			    Animation.RELATIVE_TO_SELF, pivotY); // Pivot point of Y scaling
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(delay);
		scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		
		final AlphaAnimation alphaAnim = new AlphaAnimation(fromalpha, toalpha);
		alphaAnim.setDuration(duration);
		AnimationSet animationSet = DrawHelper.createFadeSet(alphaAnim, delay, true, true);
		animationSet.addAnimation(alphaAnim);
		animationSet.addAnimation(scaleAnim);
		animationSet.setFillAfter(true);
		
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}
	
	
	/**
	 * Animates the real scaleX property from fromalpha to toalpha over a fixed 1000 ms, starting
	 * immediately; unlike the overload above, the scale stays after the animator ends.
	 */
	public void scaleObject(View view,float fromalpha,float toalpha, int duration,int delay)
	{
		
		
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", new float[] {fromalpha,toalpha });
		// setPivotX takes pixels, so the scaling is anchored 1 px from the view's left edge.
		view.setPivotX(1.0f);
		anim.setDuration(1000);
		anim.start();
	}
	
	
}

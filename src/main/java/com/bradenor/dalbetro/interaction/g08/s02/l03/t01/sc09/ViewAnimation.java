/*
 * Stateless helper that builds Android view animations (scale, fade, slide, and slide-plus-fade
 * sets) and starts them on the view it is given. Each call makes fresh Animation objects, usually
 * sets the view's visibility, then calls startAnimation. Integer parameters such as
 * viewvisibility, visibility, animName and anim act as selectors, so a value outside the tested
 * cases changes nothing or starts no animation. Fixed slide offsets are first scaled by
 * MkWidgetUtil.getDpAsPerResolutionX and then used as pixel deltas.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc09;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {
	
	
	/**
	 * When viewvisibility is 1, the view grows from nothing to 120% about its centre over time ms.
	 * Because fillAfter is not set, it returns to normal size afterwards. Any other value instead
	 * unrolls the height from 0 to full from the top edge over a fixed 500 ms, ignores time, and
	 * holds that end state. The view is made VISIBLE in both cases.
	 */
	public void Scale(View view, int viewvisibility, int time) {
		Animation fadeIn = new ScaleAnimation(1, 1, 0, 1);

		fadeIn.setDuration(500);
		fadeIn.setFillAfter(true);
		Animation fadeIn2 = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		fadeIn2.setDuration(time);

		view.setVisibility(View.VISIBLE);
		if (viewvisibility == 1) {

			view.startAnimation(fadeIn2);
		} else {
			view.startAnimation(fadeIn);
		}
	}
	/**
	 * Here time is a flag, not a duration. Only the value 1 makes the view visible and starts the
	 * helper-built fade with arguments 0, 1 and 2400. Any other value does nothing.
	 */
	public void alphaanimation(View view,int time){
		
		AlphaAnimation alp=ViewHelper.createAlphaAnimation(0.0f, 1.0f, 2400L);
		if(time==1)
		{
		view.setVisibility(View.VISIBLE);
		view.startAnimation(alp);
		}
	}
	/**
	 * Fades from fromalpha to toalpha over time ms. A visibility of 1 sets VISIBLE and 2 sets
	 * INVISIBLE before the fade starts; any other value leaves visibility as it is. No fillAfter
	 * is set, so the end alpha is not held.
	 */
	public  void alphaanimation(View view, int time,
			float fromalpha, float toalpha,int visibility) 
	{
		
		Animation anim = new AlphaAnimation(fromalpha, toalpha);

		anim.setDuration(time);
		if (visibility==1) {
			
			view.setVisibility(View.VISIBLE);
		
		} 
		else if (visibility==2) 
		{
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(anim);
	}
	

	/**
	 * Builds all three slide-plus-fade sets on every call but starts at most one of them. animName
	 * 1 slides left by the scaled 40 over 300 ms. animName 2 slides down by the scaled 80 over 400
	 * ms. animName 3 slides right by the scaled 80 over 300 ms. Each set also runs the 700 ms
	 * fade, and any other value starts nothing. The view is set INVISIBLE just before the chosen
	 * set starts.
	 */
	public void animationset(View view, int animName) {
		// An animation set to group animations
		AnimationSet animation = new AnimationSet(true);

		float x = MkWidgetUtil.getDpAsPerResolutionX(-40);
		Animation panDown = new TranslateAnimation(0, x, 0, 0);

		panDown.setDuration(300);

		panDown.setFillAfter(true);

		// Fade out, shared by all three sets
		Animation fadeIn = new AlphaAnimation(1, 0);
		fadeIn.setDuration(700);
		fadeIn.setFillAfter(true);
		// Add to animation set
		animation.addAnimation(panDown);
		animation.addAnimation(fadeIn);
		if (animName == 1) {
			view.setVisibility(View.INVISIBLE);
			view.startAnimation(animation);
		}

		AnimationSet animation1 = new AnimationSet(true);

		// The vertical drop is scaled with the same X helper as the horizontal slides.
		float y1 = MkWidgetUtil.getDpAsPerResolutionX(80);
		Animation panDown1 = new TranslateAnimation(0, 0, 0, y1);
		panDown1.setDuration(400);
		panDown1.setFillAfter(true);

		// Add to animation set
		animation1.addAnimation(panDown1);

		// This fadeIn instance is the one already added to the first set. Only one set is started
		// per call, so the sharing never runs twice at once within a call.
		animation1.addAnimation(fadeIn);
		if (animName == 2) {
			view.setVisibility(View.INVISIBLE);
			view.startAnimation(animation1);
		}

		AnimationSet animation2 = new AnimationSet(true);

		float x2 = MkWidgetUtil.getDpAsPerResolutionX(80);
		Animation panDown2 = new TranslateAnimation(0, x2, 0, 0);
		panDown2.setDuration(300);

		panDown2.setFillAfter(true);

		// Add to animation set
		animation2.addAnimation(panDown2);
		animation2.addAnimation(fadeIn);
		if (animName == 3) {
			view.setVisibility(View.INVISIBLE);
			view.startAnimation(animation2);
		}
	}
	/**
	 * Slides by absolute pixel deltas from (from, fromd) to (to, tod) at constant speed and keeps
	 * the end offset afterwards. StartDelay is used as the duration in ms, not as a wait before
	 * starting. The view is made visible first. Example: from -300, to 0 brings the view in from
	 * 300 px left to its layout spot.
	 */
	public void leftanimation(View view, float from, float to, float fromd, float tod, int StartDelay) {
		Animation leftanim = new TranslateAnimation(from, to, fromd, tod);

		leftanim.setInterpolator(new LinearInterpolator());
		leftanim.setFillAfter(true);
		leftanim.setDuration(StartDelay);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(leftanim);

	}
	/**
	 * Only anim 3 starts the 1500 ms slide right by the scaled 200; the end position is held.
	 * Visibility is not touched, so an invisible view stays unseen.
	 */
	public void leftanimation(View view, int anim) {
		float x = MkWidgetUtil.getDpAsPerResolutionX(200);
		Animation leftAnimation = new TranslateAnimation(0,x, 0, 0);
		leftAnimation.setFillAfter(true);
		leftAnimation.setDuration(1500);
		if (anim == 3)
			view.startAnimation(leftAnimation);

	}
	/**
	 * Mirror of the method above: only anim 3 starts a 1500 ms slide left by the scaled 200, and
	 * the end position is held.
	 */
	public void rightanimation(View view, int anim) {
		float x = MkWidgetUtil.getDpAsPerResolutionX(-200);
		Animation panLeft = new TranslateAnimation(0, x, 0, 0);
		panLeft.setDuration(1500);
		panLeft.setFillAfter(true);
		if (anim == 3)
			view.startAnimation(panLeft);

	}
	

}

/*
 * Provides reusable view animations: two combined fade-and-slide sets, a scale around a pivot, and
 * a slide that changes a real view property. Each of the first three makes the view visible before
 * starting, so a view hidden in the layout appears as it animates.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc07;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	/**
	 * The fade and the slide have separate durations and offsets. For example, a view can fade in
	 * over 500 ms starting at 0 while its slide waits for duration_over_offset. fillAfter keeps
	 * the alpha at its end value.
	 */
	public void alphaTrans(View view, float alpha1, float alpha2,float start_x,float end_x,float start_y,float end_y,int duration_fade,int duration_fade_offset,int duration_over,int duration_over_offset )
	{

		AlphaAnimation alpha=new AlphaAnimation(alpha1, alpha2);
		alpha.setDuration(duration_fade);
		alpha.setStartOffset(duration_fade_offset);
		alpha.setFillAfter(true);
		
		TranslateAnimation tranXY = new TranslateAnimation(start_x, end_x, start_y, end_y);
		tranXY.setDuration(duration_over);
		AnimationSet set=ViewHelper.createDelayedAnimationSet(tranXY,duration_over_offset , true, true);
		CommonHelper.addBothAndSetFillAfter(set, alpha, tranXY, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(set);
		

	}
	
	public void scaleObject(View view,float sX, float eX, float sY, float eY,float pX, float pY,int duration,int offsetDuration)
	{
		// Pivots are fractions of the view's own size, so pX = pY = 0.5 scales about the centre.
		// Going from 1 to 2 doubles the size, and fillAfter holds that size after the animation.
		ScaleAnimation anim = new ScaleAnimation(sX, eX, sY, eY,Animation.RELATIVE_TO_SELF, pX, Animation.RELATIVE_TO_SELF, pY);
		anim.setDuration(duration);
		anim.setStartOffset(offsetDuration);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}
	
	/**
	 * Works like alphaTrans, except that the slide reuses the fade's duration and offset so both
	 * run together. The listener's callbacks are empty.
	 */
	public void textAnimation(View view, float f1, float f2,float start_x,float end_x,float start_y,float end_y,int duration_fade,int duration_fade_offset)
	{

		AlphaAnimation alpha=new AlphaAnimation(f1, f2);
		alpha.setDuration(duration_fade);
		alpha.setStartOffset(duration_fade_offset);
		alpha.setFillAfter(true);
		
		TranslateAnimation tranXY = new TranslateAnimation(start_x, end_x, start_y, end_y);
		tranXY.setDuration(duration_fade);
		AnimationSet set= ViewHelper.createDelayedAnimationSet(tranXY,duration_fade_offset , true, true);
		CommonHelper.addBothAndSetFillAfter(set, alpha, tranXY, true);
		
		view.setVisibility(View.VISIBLE);
		view.startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() 
			{

			@Override
			public void onAnimationStart(Animation animation) 
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{

			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				
			}
		});
	
	}

	public void transObject(View view,float from,float to,String axis,int duration)
	{
		// Unlike the other methods, this changes the real property named by axis, such as
		// translationX. The view therefore stays moved after the animation, and touches follow it.
		ObjectAnimator mover = ObjectAnimator.ofFloat(view, axis, from, to);
        mover.setDuration(duration);
        mover.start();
	
	}
	


}

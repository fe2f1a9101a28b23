/*
 * Helpers that start view animations: a property slide, fades with slides, a looping bubble effect
 * and a scale. Each call builds new animation objects. The alpha and scale fields are overwritten
 * on every call, so they hold only the latest animation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc08;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {
	public TranslateAnimation translate;
	public ScaleAnimation scale ;
	public TranslateAnimation translate1;
	public AlphaAnimation alpha;
	public AlphaAnimation alpha1 ;
	
	/**
	 * Slides the view right by 240 units, converted through MkWidgetUtil, over 500 ms. As a
	 * property animation it changes translationX, so the view stays at the new place after it
	 * ends.
	 */
	public void Translate(View v) {
		
		ObjectAnimator translatex2 = ObjectAnimator.ofFloat(v, "translationX",
				0, MkWidgetUtil.getDpAsPerResolutionX(240));
		translatex2.setDuration(500);
		translatex2.start();
	}
	
	/**
	 * Runs a fade from a1 to a2 together with a slide from (x1, y1) to (x2, y2) over duration2.
	 * ClickListener passes alpha 1 to 1, so only the slide shows: text[0] starts 500 px to the
	 * right and reaches its place after 800 ms.
	 */
	public void alphaTrans(View v, float a1, float a2, float x1, float x2,
			float y1, float y2, int duration, int offset, int duration2,
			int offset2) {
		alpha = new AlphaAnimation(a1, a2);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		alpha.setFillAfter(true);
		
		TranslateAnimation translate = new TranslateAnimation(x1, x2, y1, y2);
		translate.setDuration(duration2);

		AnimationSet a= ViewHelper.createDelayedAnimationSet(translate, offset2, true, true);
		CommonHelper.addBothAndSetFillAfter(a, alpha, translate, true);
		
		// Made visible before starting, so the animation is drawn.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(a);
	}
	
	/**
	 * Timer 1 shows the view and timer 2 hides it before the fade starts; duration2 is the start
	 * delay. Without fill-after the fade does not persist, so a fade-out with timer 2 ends with
	 * the view invisible.
	 */
	public void alphaanimation(View v,int duration,float a1,float a2,int timer,int duration2) {
		alpha = new AlphaAnimation(a1, a2);
		alpha.setDuration(duration);
		alpha.setStartOffset(duration2);
		if(timer==1)
			v.setVisibility(View.VISIBLE);
		else if(timer==2)
			v.setVisibility(View.INVISIBLE);
		v.startAnimation(alpha);
		
	}
	
	/**
	 * Fades the view in and then, through the end listener, raises it 20 units over 700 ms. The
	 * rise's end restarts the fade, so the loop has no end condition of its own. The start delay
	 * applies each cycle: slot 3 takes 400 + 360 + 700 = 1460 ms per cycle.
	 */
	public void bubbleAnimation(View v,int duration, int duration2,int timer) {
		final AlphaAnimation alpha1 = new AlphaAnimation(0f, 1f);
		alpha1.setDuration(duration);
		alpha1.setStartOffset(duration2);
		alpha1.setFillAfter(true);
		final TranslateAnimation translate1 = new TranslateAnimation(0f, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(-20));
		translate1.setDuration(700);
		translate1.setFillAfter(true);
		v.startAnimation(alpha1);
		// fade-in and rise restart each other, so the bubble loops
		alpha1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(translate1);
			}
		});
		
		translate1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(alpha1);
			}
		});
	
	}

	/**
	 * Shows the view and scales it around the given pivot types and values. duration1 is the
	 * length and duration2 the start delay.
	 */
	public void scaleObject(View view,float fromX,float toX,float fromY,float toY,
			int fromXType,float fromXPivot,int fromYType,float fromYPivot,int duration1,int duration2) {
		scale = new ScaleAnimation(fromX, toX, fromY, toY, fromXType, fromXPivot, fromYType, fromYPivot);
		scale.setDuration(duration1);
		scale.setStartOffset(duration2);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);
	}
}

/*
 * Static helpers that animate a view, mixing view animations (scale, alpha, rotate, translate,
 * AnimationSet) with property animators (ObjectAnimator, AnimatorSet). Each method builds
 * animations from its arguments and either starts them on the view directly or passes them to
 * helpers from other classes; times are in milliseconds. The two blink methods are built to repeat
 * by calling themselves from an end listener until a counter reaches a limit, and fadeView and
 * transFadeView may set visibility from the target alpha right after starting.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc10;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;


public class Animations 
{
	//Pop-out scale animation for a view
	public static void animatePopOutEffect(final View popupView, final int startTime)
	{

		// Grows from zero to 110% about the view's center over 500 ms after startTime; fill-after
		// holds the 1.1 scale once it ends.
		ScaleAnimation scaleAniUp=new ScaleAnimation(0, 1.1f, 0, 1.1f, 
	              ScaleAnimation.RELATIVE_TO_SELF, 0.5f, 
	              ScaleAnimation.RELATIVE_TO_SELF, 0.5f);		
		scaleAniUp.setDuration(500);
		scaleAniUp.setStartOffset(startTime);
		scaleAniUp.setFillAfter(true);
		
		ScaleAnimation scaleAniDown=new ScaleAnimation(1f, 0.85f, 1f, 0.85f, 
	              ScaleAnimation.RELATIVE_TO_SELF, 0.5f, 
	              ScaleAnimation.RELATIVE_TO_SELF, 0.5f);		
		scaleAniDown.setDuration(250);
		// startTime+500 is the point where the 500 ms grow ends, for example 700 ms for a
		// startTime of 200.
		AnimationSet animationSet=ViewHelper.createDelayedAnimationSet(scaleAniDown, startTime+500, true, false);
		StyleHelper.addAnimationsAndStart(animationSet, scaleAniUp, scaleAniDown, popupView, animationSet);
		
	}

	public static void scaleFade(View view, float xStart, float xEnd, 
			float yStart, float yEnd, float xPivot, float yPivot, int aniCtx,int aniCtx2, int duration, int starTime){

		// Pivots are fractions of the view's own size, so 0.5f and 0.5f scale about the center.
		ScaleAnimation scaleAnim = new ScaleAnimation(xStart,xEnd, yStart, yEnd, 
				ScaleAnimation.RELATIVE_TO_SELF, xPivot, 
				ScaleAnimation.RELATIVE_TO_SELF, yPivot);

		// The alpha bounds are ints, so only whole values such as 0 and 1 reach this fade.
		AlphaAnimation alpAni = new AlphaAnimation(aniCtx, aniCtx2);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setDuration(duration);

		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animationSet, starTime, true, alpAni);

		animationSet.addAnimation(scaleAnim);
		view.startAnimation(animationSet);
	}
	
	
	public static void fadeView(View view,int start, int end,int starttime,int duration){
		final Animation animation = new AlphaAnimation(start, end);
		animation.setDuration(starttime);
		animation.setStartOffset(duration);
		view.startAnimation(animation);
		// Visibility changes as soon as the animation starts, not when it ends: end 1 shows the
		// view, any other end makes it INVISIBLE, which keeps its layout space.
		if (end==1)
			view.setVisibility(View.VISIBLE);
		else
			view.setVisibility(View.INVISIBLE);
	}
	
	//Rotate and fade animation for views
	public static void rotateFadeObject(View view, int rotObjStrX, int rotObjEndX,float rotObjStrY,float rotObjEndY, int fAni,int tAni,int duration,int startTime){
		ObjectAnimator objectAniWd = ObjectAnimator.ofFloat(view, "rotationX", new float[]{rotObjStrX,rotObjEndX});

		androidx.appcompat.widget.UiHelper.setEaseInOut(objectAniWd);

		ObjectAnimator objectAniWds = ObjectAnimator.ofFloat(view, "alpha", new float[]{fAni,tAni});

		AnimatorSet animatorSet = new AnimatorSet();
		
		animatorSet.playTogether(objectAniWd,objectAniWds);
		
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startTime);
		animatorSet.start();
	}	
	
	public static void rotateTrans(View view, float rotStr, float rotEnd, float ancX, float ancY,
			int fX, int tX,int fY, int tY,int duration,int start){

		// This constructor takes absolute pixel deltas, while the rotation pivot below is a
		// fraction of the view's size.
		TranslateAnimation transAni = new TranslateAnimation(fX,tX, fY, tY);
		transAni.setDuration(duration);
		transAni.setStartOffset(start);
		
		RotateAnimation rotAni = new RotateAnimation(rotStr, rotEnd, RotateAnimation.RELATIVE_TO_SELF,
				ancX, RotateAnimation.RELATIVE_TO_SELF, ancY);
		rotAni.setDuration(duration);
		rotAni.setStartOffset(start);
		EditTextUtil.startAnimationSet(true, rotAni, transAni, true, view);
		
	}

	public static void trans(View view, int fX, int tX, int fY, int tY, int duration, int start){
		Animation transAni = new TranslateAnimation(fX, tX, fY, tY);
		transAni.setStartOffset(start);
		transAni.setDuration(duration);
		// Fill-after keeps the view drawn at the end offset, but its layout position and touch
		// area do not move.
		transAni.setFillAfter(true);
		view.startAnimation(transAni);
	}

	/**
	 * ctr counts rounds against times: a round with ctr below times has its end listener call
	 * blinkEffect again with ctr+1 and a fixed 400 ms delay, so ctr 0 and times 2 allow rounds for
	 * ctr 0, 1 and 2.
	 */
	public static void blinkEffect(final View anim_vw, final int initialDelay, final int ctr, final int times,final int duration,final int diff)
	{
		AlphaAnimation alphaShow1=new AlphaAnimation(0f, 1f);  
		alphaShow1.setDuration(duration);
		Animation flyUpSetAnimSet =  SpriteHelper.alphaAnimate(alphaShow1, initialDelay, 1f, 0f);		
		flyUpSetAnimSet.setDuration(duration);
		// alphaShow1 has no offset and starts at 0 ms, while this fade back down starts at
		// initialDelay+diff, for example 400+300 = 700 ms.
		flyUpSetAnimSet.setStartOffset(initialDelay+diff);
		final int ctrVal=ctr+1;
		final boolean enableListener;
		
		// Decided before the listener is built so the closure captures a final flag; ctr equal to
		// or above times ends the chain.
		if (ctr<times)
			enableListener=true;
		else
			enableListener=false;
		
		flyUpSetAnimSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (enableListener){
					blinkEffect(anim_vw,400,ctrVal,times,duration,diff);
				}					
			}
		});
		
		AnimationSet animationSet=new AnimationSet(false);
		animationSet.addAnimation(alphaShow1);
		animationSet.addAnimation(flyUpSetAnimSet);
		anim_vw.startAnimation(animationSet); 
	}
	public static void transBlinkEffect(final View anim_vw, final int fxAni,final int txAni,final int fyAni,final int tyAni, 
			final int initialDelay, final int ctr, final int times, final int duration,
			final int diff)
	{
		AlphaAnimation alphaShow1=new AlphaAnimation(0f, 1f);  
		alphaShow1.setDuration(duration);
		AlphaAnimation flyUpSetAnimSet =  SpriteHelper.alphaAnimate(alphaShow1, initialDelay, 1f, 0f);		
		flyUpSetAnimSet.setDuration(duration);
		flyUpSetAnimSet.setStartOffset(initialDelay+diff);
		
		TranslateAnimation tranAniFwd1 = new TranslateAnimation(fxAni, txAni, fyAni, tyAni);
		tranAniFwd1.setDuration(duration);
		tranAniFwd1.setStartOffset(initialDelay);		
		// The return move swaps start and end so it finishes where the forward move began, and it
		// shares the fade-down's offset of initialDelay+diff.
		TranslateAnimation tranAniBack1 = new TranslateAnimation(txAni,fxAni, tyAni, fyAni);
		tranAniBack1.setDuration(duration);
		tranAniBack1.setStartOffset(initialDelay+diff);
		
		
		final int ctrVal=ctr+1;
		final boolean enableListener;
		
		// Same round counting as blinkEffect; later rounds keep the same path and use a 400 ms
		// initial delay.
		if (ctr<times)
			enableListener=true;
		else
			enableListener=false;
		
		flyUpSetAnimSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (enableListener){
					transBlinkEffect(anim_vw,fxAni,txAni,fyAni,tyAni,400,ctrVal,times,duration,diff);
				}					
			}
		});
		
		AnimationSet animationSet=new AnimationSet(false);
		animationSet.addAnimation(alphaShow1);
		animationSet.addAnimation(tranAniFwd1);
		
		ViewHelper.addAnimationsAndStart(animationSet, flyUpSetAnimSet, tranAniBack1, anim_vw, animationSet);
	}
	
	/*Fade and translate method*/	
	public static void transFadeView(View viewName,float fromFadeVal, float toFadeVal,int fZoomX, int fZoomY,int toZoomX, int toZoomY, int duration, int startAfter, boolean opt){
		AlphaAnimation alphaAni=new AlphaAnimation(fromFadeVal, toFadeVal);
		alphaAni.setDuration(duration);
		alphaAni.setStartOffset(startAfter);
		TranslateAnimation transAni = new TranslateAnimation(fZoomX,toZoomX, fZoomY, toZoomY);
		transAni.setDuration(duration);
		transAni.setStartOffset(startAfter);
		AnimationSet animationSet = DrawHelper.createAnimationSet(false, transAni, alphaAni);
		// opt adds fill-after so the final alpha and offset remain after the run.
		if (opt)
			animationSet.setFillAfter(true);
		viewName.startAnimation(animationSet);
		// Exact float compares: only targets of exactly 1.0 or 0.0 change visibility, and a target
		// such as 0.5f leaves it unchanged.
		if (toFadeVal==1.0f)			
			viewName.setVisibility(View.VISIBLE);
		else if (toFadeVal==0.0f)			
			viewName.setVisibility(View.INVISIBLE);

	}
}

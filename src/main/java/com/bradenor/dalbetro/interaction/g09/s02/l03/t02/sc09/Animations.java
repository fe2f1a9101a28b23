/*
 * Static helpers that build and start view animations and property animators on a given view. Most
 * pair a fade with a scale, translation or rotation that share one duration and start delay.
 * Several hand the built animations to helper classes to start. The two blink methods repeat by
 * calling themselves from an end listener, raising a counter up to repeatCount and restarting with
 * a fixed 400 ms offset. transFadeView and fadeView also set the view's visibility at the moment
 * the animation starts, based on the target opacity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc09;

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


public class Animations {
	
	/**
	 * blink fades the view in; animation1 fades it out starting at startOffset+blinkDelay. When
	 * animation1 ends and count is below repeatCount, the method restarts with count+1 and a 400
	 * ms offset. Example: count 0 with repeatCount 2 runs cycles with counts 0, 1 and 2, and stops
	 * after the third because 2<2 is false.
	 */
	public static void blinkEffect(final View animVw,int startOffset,final int count,final int repeatCount,final int duration,final int blinkDelay) {

		//What to animate: here the opacity 
		AlphaAnimation blink= new AlphaAnimation(0.0f, 1.0f);
		blink.setDuration(duration);
		Animation animation1 = SpriteHelper.alphaAnimate(blink,startOffset, 1.0f, 0.0f);
		animation1.setDuration(duration);
		animation1.setStartOffset(startOffset+blinkDelay);
		int ctrVal=count+1;
		// blinking restarts until repeatCount is reached
		final boolean enableListener=count<repeatCount;

		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The recursive call always uses 400 in place of the caller's startOffset, so only
				// the first cycle honours it.
				if(enableListener) blinkEffect(animVw,400, ctrVal, repeatCount, duration, blinkDelay);
			}
		});

		// false means the children do not share an interpolator; because the set has no duration
		// or offset of its own, each child keeps its own timing.
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(blink);
		animation.addAnimation(animation1);
		animVw.startAnimation(animation);
	}
	

	public static void scaleFade(View view, float fromX,float toX,float fromY,float toY, float pivotX,float pivotY,int from,int to,int duration,int delay) {
		// Pivots are fractions of the view's own size; for example, 0.36 and 0.32 place the pivot
		// 36% across and 32% down.
		ScaleAnimation anim=new ScaleAnimation(fromX, toX, fromY, toY, ScaleAnimation.RELATIVE_TO_SELF, pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		AlphaAnimation anim1=new AlphaAnimation(from, to);
		AnimationSet set = new AnimationSet(true);
		// A duration set on an AnimationSet is pushed to its children, so the scale and the fade
		// both last duration ms; delay is passed only to the helper that adds the fade.
		set.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set, delay, true, anim1);
		set.addAnimation(anim);
		view.startAnimation(set);
	}
	
	/**
	 * The rotation and the translation share duration and delay. Translation values are pixel
	 * offsets from the view's laid-out position, and rotation pivots are fractions of its size.
	 */
	public static void rotateTrans(View view, float rotateFrom,float rotateTo, float pivotX, float pivotY, int fromXc, int toXc, int fromYc, int toYc, int duration, int delay){

		TranslateAnimation transAnimation=new TranslateAnimation(fromXc, toXc, fromYc, toYc);
		transAnimation.setDuration(duration);
		transAnimation.setStartOffset(delay);

		RotateAnimation rotateAnim=new RotateAnimation(rotateFrom, rotateTo, RotateAnimation.RELATIVE_TO_SELF, pivotX, RotateAnimation.RELATIVE_TO_SELF, pivotY);
		rotateAnim.setDuration(duration);
		rotateAnim.setStartOffset(delay);
		
		EditTextUtil.startAnimationSet(true, rotateAnim, transAnimation, true, view);
	
	}
	
	public static void rotateFadeObject(View view, int rotateFrom,int rotateTo,float pivotX,float pivotY,int from,int to,int duration,int delay){
		// Property animators change the view's real rotationX (a flip about the horizontal axis)
		// and alpha, so the end values remain on the view, unlike the view animations elsewhere in
		// this class.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "rotationX",rotateFrom,rotateTo);
		androidx.appcompat.widget.UiHelper.setEaseInOut(oa1);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "alpha",from,to);
		AnimatorSet set = new AnimatorSet();
	      set.playTogether(oa1,oa2);
	      // The set's duration and start delay override those of both animators.
	      set.setDuration(duration);
	      set.setStartDelay(delay);
	      set.start();
	}
	
	/**
	 * The view grows from nothing to 110% about its centre over 500 ms after delay and holds that
	 * state. A 250 ms scale from 1.0 to 0.85 is then handed to createDelayedAnimationSet with
	 * offset 500+delay, the moment the grow ends. Example: delay 200 grows from 200 to 700 ms, and
	 * the shrink gets offset 700.
	 */
	public static void animatePopOutEffect(View view,int delay) {

		ScaleAnimation scale1F=new ScaleAnimation(0f, 1.1f, 0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scale1F.setDuration(500);
		scale1F.setStartOffset(delay);
		scale1F.setFillAfter(true);
		
		ScaleAnimation scale2F=new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scale2F.setDuration(250);
	
		AnimationSet set=ViewHelper.createDelayedAnimationSet(scale2F, 500+delay, true,false);
		
		StyleHelper.addAnimationsAndStart(set,  scale1F,scale2F, view, set);
	}
	
	public static void trans(View view, int fromX,int toX,int fromY,int toY,int duration,int startOffset){
		Animation aspirinTransAnim=new TranslateAnimation(fromX, toX, fromY, toY);
		aspirinTransAnim.setStartOffset(startOffset);
		aspirinTransAnim.setDuration(duration);
		// fillAfter keeps the view drawn at the end offset, but its layout position and touch area
		// stay where they were.
		aspirinTransAnim.setFillAfter(true);
		view.startAnimation(aspirinTransAnim);
	}
	
	/**
	 * The fade and the translation run together with the same duration and delay, and endPoint
	 * keeps the end state drawn. The parameters are ordered fromX, fromY, toX, toY; the
	 * TranslateAnimation call reorders them to fromX, toX, fromY, toY.
	 */
	public static void transFadeView(final  View view,float fromAlpha,float toAlpha, int fromX, int fromY, int toX, int toY, int duration, int delay, boolean endPoint){
		AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
		fade.setDuration(duration);
		fade.setStartOffset(delay);
		
		TranslateAnimation translate=new TranslateAnimation(fromX, toX, fromY, toY);
		translate.setDuration(duration);
		translate.setStartOffset(delay);
		
		AnimationSet set = DrawHelper.createAnimationSet(false, translate,fade);
		if(endPoint) set.setFillAfter(true);
		
		view.startAnimation(set);
		
		// Visibility changes when the animation starts, not when it ends. The exact float
		// comparison leaves visibility untouched for partial targets such as 0.5. A fade to 0
		// still plays, because a child with a running animation is drawn while INVISIBLE.
		if(toAlpha==1f) view.setVisibility(View.VISIBLE);
		else if(toAlpha==0f) view.setVisibility(View.INVISIBLE);


		
	}
	
	
	
	/**
	 * Uses the same repeat scheme as blinkEffect and adds motion. trans1 moves the view from the
	 * from-deltas to the to-deltas while it fades in. trans2 moves it back, starting with the
	 * fade-out at startOffset+blinkDelay.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta,final int fromYDelta, final int toYDelta,int startOffset,final int count,final int repeatCount,final int duration,final int blinkDelay) {

		//What to animate: here the opacity 
		AlphaAnimation blink= new AlphaAnimation(0.0f, 1.0f);
		blink.setDuration(duration);
		AlphaAnimation animation1 = SpriteHelper.alphaAnimate(blink,startOffset, 1.0f, 0.0f);
		animation1.setDuration(duration);
		animation1.setStartOffset(startOffset+blinkDelay);
		int ctrVal=count+1;
		// blinking restarts until repeatCount is reached
		final boolean enableListener=count<repeatCount;

		
		//translation animation
		Animation trans1= new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		trans1.setDuration(duration);
		trans1.setStartOffset(startOffset);
		// Each pair is swapped, so trans2 retraces trans1's path in reverse.
		TranslateAnimation trans2= new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
		trans2.setDuration(duration);
		trans2.setStartOffset(startOffset+blinkDelay);
		
		
		
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Each repeat reuses the original deltas, so every cycle covers the same path,
				// offset by 400 ms.
				if(enableListener) transBlinkEffect(animVw,fromXDelta,toXDelta,fromYDelta,toYDelta,400, ctrVal, repeatCount, duration, blinkDelay);
			}
		});
		
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(blink);
		animation.addAnimation(trans1);
		ViewHelper.addAnimationsAndStart(animation, animation1, trans2, animVw, animation);

		
		
	}
	
	/**
	 * Any value of to other than 1 sets the view INVISIBLE immediately. The fade-out is still
	 * seen, because the running animation keeps the child drawn until it ends.
	 */
	public static void fadeView(View view,int from,int to,int duration,int startOffset){
		Animation animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		view.startAnimation(animation);
		if(to==1)
			view.setVisibility(View.VISIBLE);
		else
			view.setVisibility(View.INVISIBLE);
	}
	
}

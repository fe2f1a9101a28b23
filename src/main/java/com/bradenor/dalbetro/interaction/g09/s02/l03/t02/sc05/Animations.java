/*
 * Static helpers that build view animations from scale, alpha, rotation and translation steps,
 * each with its own duration and start offset, and start them on the given view. Some methods
 * start the result directly with startAnimation, while others pass the parts to helper classes to
 * combine and start. The two blink methods repeat themselves: each pass's fade-out listener calls
 * the same method again with the counter raised by one, until the counter reaches repeatCount. The
 * class keeps no state, so calls are independent.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc05;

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
	 * Grows the view from 0 to 1.1 around its centre over 500 ms, then a second step shrinks it
	 * from 1 to 0.85 over 250 ms. fillAfter keeps the first step's end scale once it has finished.
	 */
	public static void animatePopOutEffect(View view, int delay){
		int dur = 500;
		ScaleAnimation a1 = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		a1.setDuration(dur);
		a1.setStartOffset(delay);
		a1.setFillAfter(true);
		
		ScaleAnimation a2 = new ScaleAnimation(1, .85f, 1, .85f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		a2.setDuration(dur/2);
		
		// The second step starts after the first has finished. For example, with delay = 200 the
		// growth runs from 200 to 700 ms and the shrink is offset to 700.
		int startOffset = dur + delay;
		AnimationSet set = ViewHelper.createDelayedAnimationSet(a2, startOffset , true, false);
		StyleHelper.addAnimationsAndStart(set, a1, a2, view, set);
	}

	/**
	 * Each pass fades the view in over duration, then fades it out starting at startDelay +
	 * blinkDelay. For example, ctrVal = 0 and repeatCount = 2 give passes with counters 0, 1 and
	 * 2, so three blinks in all.
	 */
	public static void blinkEffect(final View animVw, final int startDelay, final int ctrVal, final int repeatCount, final int duration, final int blinkDelay) {

		AlphaAnimation start1 = new AlphaAnimation(0.0f, 1.0f);
		start1.setDuration(duration);

		final AlphaAnimation end1 = SpriteHelper.alphaAnimate(start1, startDelay, 1.0f, 0.0f);
		end1.setDuration(duration);
		// This offset is set after the helper call, so it is the one the fade-out uses. With
		// startDelay 400 and blinkDelay 300 it begins at 700 ms.
		end1.setStartOffset(startDelay + blinkDelay);
		// The decision is taken now from this pass's counter, so the listener below needs only the
		// captured final values.
		final boolean shouldAnimate = (ctrVal < repeatCount)? true : false;

		final int ctrVal2 = ctrVal + 1;

		end1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Later passes always use a 400 ms start delay, whatever startDelay the first call
				// passed in.
				if (shouldAnimate)
					blinkEffect(animVw, 400, ctrVal2, repeatCount, duration, blinkDelay);
			}
		});

		// With false, each child keeps its own interpolator. Both children start when the set
		// starts, each after its own offset.
		AnimationSet set = new AnimationSet(false);

		set.addAnimation(start1);
		set.addAnimation(end1);
		animVw.startAnimation(set);
	}

	/**
	 * from and to are ints, so the alpha can only be whole values. Visibility is set as soon as
	 * the animation starts: to == 1 gives VISIBLE and any other value gives INVISIBLE.
	 */
	public static void fadeView(View animVw, int from, int to, int duration, int delay){
		Animation animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		animVw.startAnimation(animation);
		animVw.setVisibility(to == 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Property animators change the view's real rotationX and alpha, so the end values stay after
	 * the run. The duration and delay set on the AnimatorSet apply to both children.
	 */
	public static void rotateFadeObject(View animVw, int start, int end, float xDelta, float yDelta, int from, int to, int duration, int delay){
		
		ObjectAnimator rotator=ObjectAnimator.ofFloat(animVw, "rotationX", start, end);
		androidx.appcompat.widget.UiHelper.setEaseInOut(rotator);

		ObjectAnimator fadeObj= ObjectAnimator.ofFloat(animVw, "alpha", from, to);
		
		AnimatorSet setAnim = new AnimatorSet();
		setAnim.playTogether(rotator,fadeObj);
		setAnim.setDuration(duration);
		setAnim.setStartDelay(delay);
		setAnim.start();
	}

	/**
	 * Translation and rotation share dur and delay. xPerc and yPerc are the pivot as fractions of
	 * the view's own size, so 0.5 and 0.5 rotate around the centre.
	 */
	public static void rotateTrans(View animVw, float fromRotateDeg, float toRotateDeg, float xPerc, float yPerc, int xFrom, int xTo, int yFrom, int yTo, int dur, int delay){

		TranslateAnimation animation1 = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		animation1.setDuration(dur);
		animation1.setStartOffset(delay);

		RotateAnimation rotateAnimation = new RotateAnimation(fromRotateDeg, toRotateDeg, Animation.RELATIVE_TO_SELF, xPerc, Animation.RELATIVE_TO_SELF, yPerc);
		rotateAnimation.setDuration(dur);
		rotateAnimation.setStartOffset(delay);

		EditTextUtil.startAnimationSet(true, rotateAnimation, animation1, true, animVw);
	}
	
	/**
	 * Following the ScaleAnimation argument order, x and y are the start and end X scale, and x1
	 * and y1 are the start and end Y scale. The set is created with true, so its interpolator and
	 * the duration set on it apply to its children.
	 */
	public static void scaleFade(View animVw, float x,float y,float x1,float y1,float xPerc,float yPerc,int from,int to,int dur,int delay){
		ScaleAnimation scaleAnimation = new ScaleAnimation(x, y, x1, y1, Animation.RELATIVE_TO_SELF, xPerc, Animation.RELATIVE_TO_SELF, yPerc);
	
		AlphaAnimation fadeAnimation = new AlphaAnimation(from,to);
		
		AnimationSet set = new AnimationSet(true);
		set.setDuration(dur);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set,delay,true,fadeAnimation);
		set.addAnimation(scaleAnimation);
		
		animVw.startAnimation(set);
	}
	
	/**
	 * fillAfter keeps the view drawn at the end offset after the run. The view's layout position
	 * itself does not change.
	 */
	public static void trans(View animVw, int xFrom, int xTo, int yFrom, int yTo, int dur, int delay){
		Animation animation = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		animation.setStartOffset(delay);
		animation.setDuration(dur);
		animation.setFillAfter(true);
		animVw.startAnimation(animation);
	}

	/**
	 * Works like blinkEffect, but also moves the view from (xFrom, yFrom) to (xTo, yTo) while it
	 * fades in. It moves back, starting at the same offset as the fade-out.
	 */
	public static void transBlinkEffect(final View animVw, final int xFrom, final int xTo, final int yFrom, final int yTo, final int startDelay,
			final int blinkCtr, final int repeatCount, final int duration, final int blinkDelay) {

		AlphaAnimation start1 = new AlphaAnimation(0.0f, 1.0f);
		start1.setDuration(duration);
		
		final AlphaAnimation alphaAnim = SpriteHelper.alphaAnimate(start1, startDelay, 1.0f, 0.0f);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startDelay + blinkDelay);
		final boolean shouldAnimate = (blinkCtr < repeatCount)? true : false;

		final int ctrVal2 = blinkCtr + 1;
		
		Animation transAnim = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startDelay);
		
		TranslateAnimation transAnim2 = new TranslateAnimation(xTo, xFrom, yTo, yFrom);
		transAnim2.setDuration(duration);
		transAnim2.setStartOffset(startDelay + blinkDelay);
		

		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// As in blinkEffect, each repeat restarts with a fixed 400 ms start delay and the
				// counter raised by one.
				if (shouldAnimate)
					transBlinkEffect(animVw, xFrom, xTo, yFrom, yTo, 400, ctrVal2, repeatCount, duration, blinkDelay);
			}
		});

		AnimationSet set = new AnimationSet(false);

		set.addAnimation(start1);
		set.addAnimation(transAnim);
		ViewHelper.addAnimationsAndStart(set, alphaAnim, transAnim2, animVw, set);
	}
	
	/**
	 * The int arguments come in the order fromX, fromY, toX, toY and are reordered for
	 * TranslateAnimation. isPersistent keeps the end state through fillAfter.
	 */
	public static void transFadeView(View animVw,float alphaFrom,float alphaTo,int fromX, int fromY, int toX, int toY, int dur, int delay, boolean isPersistent){
		AlphaAnimation animation1 = new AlphaAnimation(alphaFrom,alphaTo);
		animation1.setDuration(dur);
		animation1.setStartOffset(delay);
		
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(dur);
		animation.setStartOffset(delay);
		
		AnimationSet set = DrawHelper.createAnimationSet(false, animation,animation1);
		
		if(isPersistent)
			set.setFillAfter(true);
		
		animVw.startAnimation(set);
		
		// Visibility changes only when alphaTo is exactly 1 or 0. Any value in between leaves
		// visibility as it was.
		if(alphaTo == 1f)
			animVw.setVisibility(View.VISIBLE);
		else if(alphaTo == 0f)
			animVw.setVisibility(View.INVISIBLE);
	}
	
}

/*
 * Static helpers that start animations on a view. rotateFadeObject uses property animators, which
 * change the view's real rotationX and alpha. The other methods use view Animations, which only
 * change how the view is drawn. fadeView and transFadeView also set the view's visibility at the
 * moment the animation starts. blinkEffect and transBlinkEffect repeat themselves from an end
 * listener until a counter reaches its limit.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc16;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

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
	 * Rotates about the horizontal axis while changing alpha. The set's duration overrides both
	 * children's durations, so the two run in lockstep after the delay. Alpha is given as ints, so
	 * the useful values are 0 and 1.
	 */
	public static void rotateFadeObject(View animView, int degAngleFrom,
			int degAngleTo, float posx, float posy, int fadeFrom, int fadeTo,
			int duartion, int delay) {
		ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(animView,
				"rotationX", degAngleFrom, degAngleTo);
		androidx.appcompat.widget.UiHelper.setEaseInOut(rotateAnim);

		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(animView, "alpha",
				fadeFrom, fadeTo);

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(rotateAnim, fadeAnim);
		animSet.setDuration(duartion);
		animSet.setStartDelay(delay);
		animSet.start();
	}


	public static void fadeView(final View animVw, int fadeFrom, int fadeTo,
								int duartion, int delay) {
		// Starts the fade, then sets visibility at once, not when the fade ends. Only fadeTo == 1
		// gives VISIBLE; any other value gives INVISIBLE. For example, fadeView(v, 0, 1, 200, 200)
		// makes v visible immediately, and the fade runs from 200 ms to 400 ms.
		AlphaAnimation fadeAnim = new AlphaAnimation(fadeFrom, fadeTo);
		fadeAnim.setDuration(duartion);
		fadeAnim.setStartOffset(delay);
		animVw.startAnimation(fadeAnim);
		if(fadeTo == 1){
			animVw.setVisibility(View.VISIBLE);
		}
		else{
			animVw.setVisibility(View.INVISIBLE);
		}
	}



	public static void scaleFade(View animVw, float fromXscale, float toXscale,
			float fromYscale, float toYscale, float pivotXscale,
			float pivotYscale, int fadeFrom, int fadeTo, int duration,
			int delay){
		// Pivots are fractions of the view's own size: 0.5, 0.5 scales about the centre. The
		// shared-interpolator set's duration is pushed to its children.
		ScaleAnimation scaleAnim = new ScaleAnimation(fromXscale,
				toXscale, fromYscale, toYscale,
				Animation.RELATIVE_TO_SELF, pivotXscale,Animation.RELATIVE_TO_SELF, pivotYscale);
		AlphaAnimation fadeAnim = new AlphaAnimation(fadeFrom, fadeTo);
		
		AnimationSet scaleFadeSet = new AnimationSet(true);
		
		scaleFadeSet.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(
				scaleFadeSet, delay, true, fadeAnim);
		scaleFadeSet.addAnimation(scaleAnim);
		animVw.startAnimation(scaleFadeSet);
		
	}


	public static void rotateTrans(View animVw, float degFrom, float degTo,
			float pivotXval, float pivotYval, int fromXpos, int toXpos,
			 int fromYpos, int toYpos, int duartion,
			int delay) {
		// Translation values are pixel offsets from the view's laid-out position, and the rotation
		// pivot is a fraction of its size. Both animations get the same duration and offset, so
		// they move together.
		TranslateAnimation transAnim = new TranslateAnimation(fromXpos,
				toXpos, fromYpos, toYpos);
		transAnim.setDuration(duartion);
		transAnim.setStartOffset(delay);

		RotateAnimation rotateAnim = new RotateAnimation(degFrom, degTo,
				Animation.RELATIVE_TO_SELF, pivotXval,
				Animation.RELATIVE_TO_SELF, pivotYval);
		rotateAnim.setDuration(duartion);
		rotateAnim.setStartOffset(delay);
		EditTextUtil.startAnimationSet(
				true, rotateAnim, transAnim, true, animVw);
	}

	/******************************
	 * animation for blinking
	 **********************************************/

	public static void blinkEffect(final View animVw, final int delay,
			final int ctr, final int actCtr, final int duration, 
			final int timeDelay) {
		// Each call fades in from the start, then fades out from delay + timeDelay. When the
		// fade-out ends and ctr < actCtr, it calls itself with ctr + 1. Starting at ctr 0 with
		// actCtr 2 gives three blinks. If ctr already exceeds actCtr, there is only one blink.
		AlphaAnimation
				fadeInAnim = new AlphaAnimation(0f, 1f);fadeInAnim.setDuration(duration);
		AlphaAnimation
				fadeOutAnim = SpriteHelper.alphaAnimate(fadeInAnim, delay, 1f, 0f);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(delay + timeDelay);
		// Counter and flag are fixed when the call is made, so each listener knows its own cycle.
		final int ctrVal = ctr + 1;
		final boolean enableListener = ctr < actCtr ? true : false;
		fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (enableListener) {
					// Every later cycle uses a 400 ms delay, whatever delay the first call had.
					blinkEffect(animVw, 400, ctrVal, actCtr, duration, timeDelay);
				}
			}
		});
		// With false, each child keeps its own interpolator and timing.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(fadeInAnim);
		set.addAnimation(fadeOutAnim);
		animVw.startAnimation(set);
	}

	/**********
	 * translate blink
	 *************/

	public static void transBlinkEffect(final View animVw, int fromXdeltaVal,
			int toXdeltaVal, int fromYdeltaVal, int toYdeltaVal,
			final int delay, final int ctr, final int actCtr, final int duration,
			final int timeDelay) {
		// The same counted blink as blinkEffect, plus a move. The view slides from the from-deltas
		// to the to-deltas starting at delay, and slides back starting at delay + timeDelay. With
		// x going 0 to 50, it shifts 50 px right and then returns.
		AlphaAnimation
				fadeInAnim = new AlphaAnimation(0f, 1f);fadeInAnim.setDuration(duration);
		AlphaAnimation
				fadeOutAnim = SpriteHelper.alphaAnimate(fadeInAnim, delay, 1f, 0f);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(delay + timeDelay);

		TranslateAnimation
				transAnim = new TranslateAnimation(fromXdeltaVal, toXdeltaVal,
						fromYdeltaVal, toYdeltaVal);transAnim.setDuration(duration);transAnim.setStartOffset(delay);
		TranslateAnimation
				reverseTransAnim = new TranslateAnimation(toXdeltaVal,
						fromXdeltaVal, toYdeltaVal, fromYdeltaVal);reverseTransAnim.setDuration(duration);reverseTransAnim.setStartOffset(delay + timeDelay);
		// Captured as finals for the listener's recursive call, as in blinkEffect.
		final int ctrVal = ctr + 1;
		final boolean enableListener = ctr < actCtr ? true : false;
		fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (enableListener) {
					transBlinkEffect(animVw, fromXdeltaVal, toXdeltaVal,
							fromYdeltaVal, toYdeltaVal, 400, ctrVal,
							actCtr, duration, timeDelay);
				}
			}
		});
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(fadeInAnim);
		set.addAnimation(transAnim);
		StyleHelper.addAnimationsAndStart(
				set, fadeOutAnim, reverseTransAnim, animVw, set);
	}

	public static void trans(View animVw, int fromXdeltaVal, int toXdeltaVal,
			int fromYdeltaVal, int toYdeltaVal, int duration, int delay) {
		TranslateAnimation translateUpAnim = new TranslateAnimation(
				fromXdeltaVal, toXdeltaVal, fromYdeltaVal, toYdeltaVal);
		translateUpAnim.setStartOffset(delay);
		translateUpAnim.setDuration(duration);

		// fillAfter keeps the view drawn at its end offset. Its layout position and touch area
		// stay where they were.
		translateUpAnim.setFillAfter(true);

		animVw.startAnimation(translateUpAnim);

	}
	/**
	 * The parameters come in as Xfrom, Yfrom, Xto, Yto but are passed to TranslateAnimation as
	 * fromX, toX, fromY, toY.
	 */
	public static void transFadeView(View animVw, float fadeFrom, float fadeTo,
			int transDeltaXfrom, int transDeltaYfrom, int transDeltaXto,
			int transDeltaYto,int duartion, int delay,boolean animFillAfter) {
		AlphaAnimation fadeAnim = new AlphaAnimation(fadeFrom, fadeTo);
		fadeAnim.setDuration(duartion);
		fadeAnim.setStartOffset(delay);

		TranslateAnimation transAnim = new TranslateAnimation(transDeltaXfrom,
				transDeltaXto, transDeltaYfrom, transDeltaYto);
		transAnim.setDuration(duartion);
		transAnim.setStartOffset(delay);

		AnimationSet fadeTransAnimSet = DrawHelper.createAnimationSet(
				false, transAnim, fadeAnim);
		if(animFillAfter)
			fadeTransAnimSet.setFillAfter(true);
		
		animVw.startAnimation(fadeTransAnimSet);
		
		// Visibility changes only when fadeTo is exactly 1.0 or 0.0. A value such as 0.5 leaves it
		// unchanged.
		if(fadeTo == 1.0f){
			animVw.setVisibility(View.VISIBLE);
		}else if(fadeTo == 0.0f){
			animVw.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * s1 grows the view from nothing to 110 % about its centre over 500 ms after delay, and keeps
	 * that state. s2 goes from 100 % to 85 % over 250 ms.
	 */
	public static void animatePopOutEffect(final View animVW,int delay)
	{
		final int animateDelayTime=500;
			
		ScaleAnimation s1,s2;
		s1 = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		s1.setDuration(animateDelayTime);
		s1.setStartOffset(delay);
		s1.setFillAfter(true);
		
		s2 = new ScaleAnimation(1, .85f, 1, .85f,
				Animation.RELATIVE_TO_SELF, .5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		s2.setDuration(animateDelayTime/2);
		
		// The set is given delay + 500, the moment s1 finishes.
		AnimationSet sets2=app.helpers.ViewHelper.createDelayedAnimationSet(s2, delay+animateDelayTime, true, false);
		
		StyleHelper.addAnimationsAndStart(
				sets2, s1, s2, animVW, sets2);
	}
	
}

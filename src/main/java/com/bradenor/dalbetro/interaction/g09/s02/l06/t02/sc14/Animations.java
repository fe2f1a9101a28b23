/*
 * Static helpers that build Android animations and start them on a view, each with its own
 * duration and start offset. Most use the older view-animation classes, which only change how the
 * view is drawn, while rotateFadeObject uses property animators, which change the view's real
 * rotationX and alpha. The two blink methods run in rounds: each round's end listener calls the
 * same method again with a higher counter until the counter reaches repeatCount. Several methods
 * build the animations and then pass them to outside helpers to combine and start.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc14;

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

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class Animations {

	/**
	 * Grows the view from nothing to 110% about its centre over 500 ms and keeps that end state; a
	 * 250 ms shrink from 100% to 85% goes to the helper with the delay duration + startOffset, so
	 * it lines up with the end of the grow (startOffset 200 gives 700 ms).
	 */
	public static void animatePopOutEffect(View view, int startOffset) {
		int duration = 500;
		Animation scaling = null;
		Animation scaleAnimation = null;
		AnimationSet animationSet = null;
		
		scaling = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaling.setDuration(duration);
		scaling.setStartOffset(startOffset);
		scaling.setFillAfter(true);
		scaleAnimation = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(duration/2);
		
		animationSet = app.helpers.ViewHelper.createDelayedAnimationSet(scaleAnimation, duration + startOffset, true, false);
		StyleHelper.addAnimationsAndStart(animationSet, scaling, scaleAnimation, view, animationSet);

		
	}


	/**
	 * One blink round: alphaAnim fades in over duration from the start, and blinkAnim starts
	 * blinkDelay later than startOffsetArg. With i = 0 and repeatCount = 2, rounds i = 0, 1 and 2
	 * run, and only round 2 stops the chain, so there are repeatCount + 1 rounds in all; every
	 * round after the first uses a fixed 400 ms offset.
	 */
	public static void blinkEffect(final View animVw, int startOffsetArg, final int i, final int repeatCount, final int duration, final int blinkDelay) {
		Animation blinkAnim = null;
		AnimationSet animSet = null;
		boolean enableListener = false;

		final AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(duration);

		blinkAnim = SpriteHelper.alphaAnimate(alphaAnim, startOffsetArg, 1f, 0f);
		blinkAnim.setDuration(duration);
		blinkAnim.setStartOffset(startOffsetArg + blinkDelay);

		final int ctrVal = i + 1;

		if (i < repeatCount)
			enableListener = true;

		// The anonymous listener can only capture variables that are effectively final, and
		// enableListener is reassigned, so its value is copied here.
		final boolean enableListener2 = enableListener;
		blinkAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// repeat the blink until the repeat count is reached
				if (enableListener2)
					blinkEffect(animVw, 400, ctrVal, repeatCount, duration, blinkDelay);

			}
		});

		// With false, each child keeps its own interpolator and the set does not share one.
		animSet = new AnimationSet(false);
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(blinkAnim);

		animVw.startAnimation(animSet);
	}

	
	/**
	 * Alpha values are ints here, so only fully clear (0) or fully opaque (1) are possible.
	 * Visibility changes as soon as the animation starts: VISIBLE only when to is 1, and INVISIBLE
	 * for any other value.
	 */
	public static void fadeView(View view, int from, int to, int duration, int startOffset) {
		Animation animation = null;

		animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		view.startAnimation(animation);
		view.setVisibility(to == 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * rotationX turns the view about its horizontal axis; because these are property animators,
	 * the end rotation and alpha stay on the view after the set ends.
	 */
	public static void rotateFadeObject(final View parentLayout,
			int rotFromArg, int rotToArg, float pivotXArg, float pivotYArg,
			int alphaStartpArg, int alphaEndArg, int durationArg,
			int startOffsetArg) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(parentLayout,
				"rotationX", rotFromArg, rotToArg);
		androidx.appcompat.widget.UiHelper.setEaseInOut(objectAnimator);
		final ObjectAnimator hideObject = ObjectAnimator
				.ofFloat(parentLayout, "alpha", alphaStartpArg, alphaEndArg);
		
		
		final AnimatorSet animationSet = new AnimatorSet();
		animationSet.playTogether(objectAnimator, hideObject);
		// The set's duration applies to both child animators, so they run in step.
		animationSet.setDuration(durationArg);
		animationSet.setStartDelay(startOffsetArg);
		animationSet.start();		

	}
	
	
	
	

	
	/**
	 * Moves the view by pixel offsets and rotates it about a pivot given as a fraction of its own
	 * size (0.5, 0.5 is its centre), with the same timing for both, then hands both animations to
	 * the helper to run.
	 */
	public static void rotateTrans(View parentLayout, float rotFromArg, float rotToArg,
			float pivotXArg, float pivotYArg, int xArgFrom, int xArgTo, int yArgFrom, int yArgTo, int durationArg, int startOffsetArg) {
		
		Animation rotAnim = null, transAnim = null;

		transAnim = new TranslateAnimation(xArgFrom, xArgTo, yArgFrom, yArgTo);
		transAnim.setDuration(durationArg);
		transAnim.setStartOffset(startOffsetArg);

		rotAnim = new RotateAnimation(rotFromArg, rotToArg, Animation.RELATIVE_TO_SELF, pivotXArg, Animation.RELATIVE_TO_SELF, pivotYArg);
		rotAnim.setDuration(durationArg);
		rotAnim.setStartOffset(startOffsetArg);
		EditTextUtil.startAnimationSet(true, (RotateAnimation) rotAnim, (TranslateAnimation) transAnim, true, parentLayout);

	}
	

	public static void scaleFade(final View clipArtViews, float fromX, float fromY,
			float toX, float toY, float pivotX, float pivotY, int alphaStartArg, int alphaEndArg, int durationArg2, int startOffsetArg) {


		// A pivot of 0.5, 0.5 with RELATIVE_TO_SELF scales about the view's centre.
		Animation scaling = new ScaleAnimation(fromX, fromY, toX, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		AlphaAnimation alphFade = new AlphaAnimation(alphaStartArg, alphaEndArg);
		// true makes both children share the set's interpolator, and the set's duration is passed
		// down to them.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(durationArg2);
		ViewHelper.addAlphaToSet(set, startOffsetArg, true, alphFade);
		
		set.addAnimation(scaling);
		clipArtViews.startAnimation(set);
		
	}

	
	public static void trans(View animView, int fromXArg,
			int toXArg, int fromYArg, int toYArg, int duration, int startOffsetArg) {
		TranslateAnimation translateAnimation;
		translateAnimation = new TranslateAnimation(fromXArg, toXArg, fromYArg,
				toYArg);
		translateAnimation.setStartOffset(startOffsetArg);
		translateAnimation.setDuration(duration);
		// Fill-after keeps the view drawn at its end position, but its layout position does not
		// change.
		translateAnimation.setFillAfter(true);
		animView.startAnimation(translateAnimation);
	}
	
	
	/**
	 * Same round scheme as blinkEffect, with movement added: transAnim moves from → to starting at
	 * startOffsetArg, and opencloseAnim moves back to → from at startOffsetArg + blinkDelay, the
	 * same time blinkAnim starts. With offset 0, duration 500 and blinkDelay 1000, the move out
	 * runs 0–500 ms and the move back runs 1000–1500 ms; later rounds reuse the same coordinates.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXArg, final int toXArg, final int fromYArg, final int toYArg, int startOffsetArg, final int i, final int repeatCount, final int duration, final int blinkDelay) {
		Animation blinkAnim = null, transAnim = null, opencloseAnim = null;
		AnimationSet animSet = null;
		boolean enableListener = false;

		final AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(duration);

		blinkAnim = SpriteHelper.alphaAnimate(alphaAnim, startOffsetArg, 1f, 0f);
		blinkAnim.setDuration(duration);
		blinkAnim.setStartOffset(startOffsetArg + blinkDelay);
		
		transAnim = new TranslateAnimation(fromXArg, toXArg, fromYArg, toYArg);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffsetArg);
		
		opencloseAnim = new TranslateAnimation(toXArg, fromXArg, toYArg, fromYArg);
		opencloseAnim.setDuration(duration);
		opencloseAnim.setStartOffset(startOffsetArg + blinkDelay);
		

		final int ctrVal = i + 1;

		if (i < repeatCount)
			enableListener = true;
		final boolean enableListener2 = enableListener;

		blinkAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// repeat the move-and-blink until the repeat count is reached
				if (enableListener2)
	                transBlinkEffect(animVw, fromXArg, toXArg, fromYArg, toYArg, 400, ctrVal, repeatCount, duration, blinkDelay);

			}
		});

		animSet = new AnimationSet(false);
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(transAnim);
		
		// The set holds the fade-in and the outward move; the blink and the return move go with it
		// to the helper, which starts them on animVw.
		app.helpers.ViewHelper.addAnimationsAndStart(animSet, (AlphaAnimation) blinkAnim, (TranslateAnimation) opencloseAnim, animVw, animSet);

	}
	
	/**
	 * Unlike fadeView, alpha values here are floats, and persistArg decides whether the end state
	 * stays drawn.
	 */
	public static void transFadeView(View parentLayout, float alphaStartArg,
			float alphaEndArg,  int xArgFrom, int yArgFrom, int xArgTo, int yArgTo, int durArg,
			int startOffsetArg, boolean persistArg) {
		Animation alphaFade = null, transAnim = null;
		AnimationSet set = null;

		alphaFade = new AlphaAnimation(alphaStartArg, alphaEndArg);
		alphaFade.setDuration(durArg);
		alphaFade.setStartOffset(startOffsetArg);

		transAnim = new TranslateAnimation(xArgFrom, xArgTo, yArgFrom, yArgTo);
		transAnim.setDuration(durArg);
		transAnim.setStartOffset(startOffsetArg);

		set = DrawHelper.createAnimationSet(false, (TranslateAnimation) transAnim, (AlphaAnimation) alphaFade);

		if (persistArg)
			set.setFillAfter(true);

		parentLayout.startAnimation(set);

		// Visibility is only set when the end alpha is exactly 1 or 0; an end of 0.5 leaves it as
		// it was.
		if (alphaEndArg == 1)
			parentLayout.setVisibility(View.VISIBLE);
		else if (alphaEndArg == 0)
			parentLayout.setVisibility(View.INVISIBLE);

	}
	

}

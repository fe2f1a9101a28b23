/*
 * Static helpers that build and start view animations on a given View, each timed by a duration
 * and a start offset in milliseconds so callers can stagger effects. Nothing is shared between
 * calls. The two blink methods restart themselves from the fade-out's end listener until a counter
 * reaches its limit, and the fade methods also set visibility at once to match the final alpha.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc06;

import android.animation.Animator;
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


import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

@SuppressWarnings({ "deprecation", "unused"})
public class Animations {

	public static void animatePopOutEffect(View animVw, int offset) {
		// Grows from nothing to 110% about the view's centre over 500 ms; fill-after holds it at
		// 110% once done.
		final ScaleAnimation scaleAnim1 = new ScaleAnimation(0.0f, 1.1f, 0.0f,
				1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim1.setDuration(500);
		scaleAnim1.setStartOffset(offset);
		scaleAnim1.setFillAfter(true);

		ScaleAnimation scaleAnim2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim2.setDuration(250);

		// offset+500 is when the first scale ends, e.g. offset 200 gives 700, so the 250 ms shrink
		// to 85% follows the overshoot.
		AnimationSet as = ViewHelper.createDelayedAnimationSet(scaleAnim2, offset+500, true, false);
		StyleHelper.addAnimationsAndStart(as, scaleAnim1, scaleAnim2, animVw, as);
	}
	
	public static void blinkEffect(final View animVw, int offset, final int count,
			final int repeatCount, final int duration, final int blinkDelay) {
		AlphaAnimation aam1 = new AlphaAnimation(0, 1);
		aam1.setDuration(duration);
		Animation aam2 = SpriteHelper.alphaAnimate(aam1, offset, 1f, 0f);
		aam2.setDuration(duration);
		// Duration and start are set after the helper call, so the fade-out begins at
		// offset+blinkDelay.
		aam2.setStartOffset(offset+blinkDelay);

		final int nextCount = count+1;
		// Each round passes count+1, and another starts only while count is below repeatCount:
		// count 0 with repeatCount 2 plays rounds 0, 1 and 2. Later rounds always use a 400 ms
		// offset.
		final boolean enableListener = count<repeatCount;
		aam2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				if(enableListener) {
					blinkEffect(animVw, 400, nextCount, repeatCount, duration, blinkDelay);
				}
			}
		});

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(aam1);
		animSet.addAnimation(aam2);
		animVw.startAnimation(animSet);

	}
	
	public static void fadeView(View v, int from, int to, int duration, int offset) {
		Animation alpha = new AlphaAnimation(from, to);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		v.startAnimation(alpha);
		// Visibility changes immediately, not when the fade ends; any target other than 1,
		// including 0, gives INVISIBLE.
		v.setVisibility(to==1?View.VISIBLE:View.INVISIBLE);
	}
	
	public static void rotateFadeObject(View v, int from, int to, float xSrickX, float xSrickY, int fromFade, int toFade, int dur, int offset) {
		// Flips about the horizontal axis while changing alpha; the int bounds widen to float, so
		// alpha moves between whole values such as 0 and 1.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "rotationX", new float[] {from, to});
		androidx.appcompat.widget.UiHelper.setEaseInOut(oa1);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "alpha", new float[] {fromFade, toFade});
		AnimatorSet aset = new AnimatorSet();
		aset.playTogether(new Animator[]
				     		{oa1,oa2});

		// Duration and delay set on the AnimatorSet apply to both animators, keeping them in step.
		aset.setDuration(dur);
		aset.setStartDelay(offset);
		aset.start();
	}
	
	public static void rotateTrans(View animVw, float from, float to, float pivotX, float pivotY, int xDelta, int xDelta1, int yDelta, int yDelta1, int dur, int offset) {
		
		
		// These deltas are absolute pixels from the laid-out position, while the rotation pivot is
		// a fraction of the view's own size, e.g. 0.5, 0.5 is its centre.
		TranslateAnimation trans = new TranslateAnimation(xDelta, xDelta1, yDelta, yDelta1);
		trans.setDuration(dur);
		trans.setStartOffset(offset);
		
		RotateAnimation rot = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		rot.setDuration(dur);
		rot.setStartOffset(offset);
		
		EditTextUtil.startAnimationSet(true, rot, trans, true, animVw);
	}
	
	public static void scaleFade(View animVw, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, int fromAlpha, int toAlpha, int duration, int offset) {
		ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		AnimationSet set = new AnimationSet(true);
		set.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set, offset, true, alpha);
		set.addAnimation(scale);
		animVw.startAnimation(set);
	}
	
	public static void trans(View animVw, int xDelta, int xDelta1, int yDelta, int yDelta1, int duration, int offset) {
		
		Animation trans = new TranslateAnimation(xDelta, xDelta1, yDelta, yDelta1);
		trans.setStartOffset(offset);
		trans.setDuration(duration);
		// Fill-after keeps the view drawn at the end offset; its layout bounds do not move.
		trans.setFillAfter(true);
		animVw.startAnimation(trans);
	}
	
	public static void transBlinkEffect(final View animVw, final int xDelta, final int xDelta1, final int yDelta, final int yDelta1, int offset, final int count,
			final int repeatCount, final int duration, final int blinkDelay) {
		
		AlphaAnimation aam1 = new AlphaAnimation(0, 1);
		aam1.setDuration(duration);
		AlphaAnimation aam2 = SpriteHelper.alphaAnimate(aam1, offset, 1f, 0f);
		aam2.setDuration(duration);
		aam2.setStartOffset(offset+blinkDelay);
		
		TranslateAnimation trans1 = new TranslateAnimation(xDelta, xDelta1, yDelta, yDelta1);
		trans1.setDuration(duration);
		trans1.setStartOffset(offset);
		
		// This is trans1 reversed, starting with the fade-out at offset+blinkDelay, so the view
		// slides back as it fades.
		TranslateAnimation trans2 = new TranslateAnimation(xDelta1, xDelta, yDelta1, yDelta);
		trans2.setDuration(duration);
		trans2.setStartOffset(offset+blinkDelay);

		final int nextCount = count+1;
		final boolean enableListener = count<repeatCount;
		aam2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				if(enableListener) {
					// Same counting rule as blinkEffect, again with a 400 ms offset for every
					// later round.
					transBlinkEffect(animVw, xDelta, xDelta1, yDelta, yDelta1, 400, nextCount, repeatCount, duration, blinkDelay);
				}
			}
		});

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(aam1);
		animSet.addAnimation(trans1);
		ViewHelper.addAnimationsAndStart(animSet, aam2, trans2, animVw, animSet);
	}
	
	public static void transFadeView(View v, float alphaStart, float alphaEnd, int xDelta, int yDelta,
			int xDelta1, int yDelta1, int duration, int offset, boolean fillAfter) {
		
		AlphaAnimation alpha = new AlphaAnimation(alphaStart, alphaEnd);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		
		// The order differs from the signature: the view slides from (xDelta, yDelta) to (xDelta1,
		// yDelta1); e.g. 40, 40, 0, 0 enters from 40 px right and down.
		TranslateAnimation trans = new TranslateAnimation(xDelta, xDelta1, yDelta, yDelta1);
		trans.setDuration(duration);
		trans.setStartOffset(offset);
		
		AnimationSet set = DrawHelper.createAnimationSet(false, trans, alpha);
		if(fillAfter)
		set.setFillAfter(true);
		v.startAnimation(set);
		// Only an end alpha of exactly 1 or 0 changes visibility, and it does so at once; a value
		// like 0.5 leaves visibility unchanged.
		if(alphaEnd==1f) {
			v.setVisibility(View.VISIBLE);
		}
		else if(alphaEnd==0f) {
			v.setVisibility(View.INVISIBLE);
		}
	}
	
}

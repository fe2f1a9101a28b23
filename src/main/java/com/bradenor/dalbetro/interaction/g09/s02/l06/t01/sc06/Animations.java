/*
 * Static helpers that build and start Android view animations or property animators on a given
 * View: pop-out scaling, repeated blinking, fades that also set visibility, rotations, scales and
 * moves. The methods are independent and keep no state. Times are in milliseconds, and a `time` or
 * start-offset argument delays the start. The two blink methods loop by calling themselves again
 * from an end callback until a counter reaches its limit. Several methods hand their pieces to app
 * helper classes, which combine and start them.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc06;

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
	 * Grows the view from nothing to 110% about its centre over 500 ms, starting `duration` ms in,
	 * so this parameter acts as a delay rather than a length. The 85% shrink is scheduled at 500 +
	 * duration, when the grow ends: for duration 200 the grow runs from 200 to 700 ms and the
	 * shrink is handed 700.
	 */
	public static void animatePopOutEffect(final View view, int duration) {
		ScaleAnimation scale1 = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale1.setDuration(500);
		scale1.setStartOffset(duration);
		// Holds the 110% size after the grow finishes instead of letting it snap back.
		scale1.setFillAfter(true);
		ScaleAnimation scale2 = new ScaleAnimation(1, 0.85f, 1, 0.85f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale2.setDuration(250);
		AnimationSet as2 = ViewHelper.createDelayedAnimationSet(scale2, 500 + duration, true, false);
		StyleHelper.addAnimationsAndStart(as2, scale1, scale2, view, as2);
	}

	/**
	 * Fades the view in, runs the second alpha step built by SpriteHelper.alphaAnimate, and
	 * restarts when that step ends while count1 is below count2. Each restart passes count1 + 1
	 * and a fixed startOffset of 400, so only the first round uses the caller's startOffset. With
	 * count1 0 and count2 2, rounds run with counts 0, 1 and 2, which is three blinks.
	 */
	public static void blinkEffect(final View animVw, int startOffset,
			final int count1, final int count2, final int duration,
			final int startOffset1) {
		final AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
		a.setDuration(duration);
		final Animation at = SpriteHelper.alphaAnimate(a, startOffset, 1.0f, 0.0f);
		at.setDuration(duration);
		// startOffset1 is the extra wait between this round's start offset and the second alpha
		// step.
		at.setStartOffset(startOffset + startOffset1);
		final int count1_ = count1+1;
		// Fixed when the round is built: the round that starts with count1 equal to count2 is the
		// last one, because its end callback does nothing.
		final boolean enableListener = count1 < count2;
		at.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener)
					blinkEffect(animVw, 400, count1_, count2, duration, startOffset1);
			}
		});
		// shareInterpolator false lets each child keep its own timing curve. startAnimation
		// replaces any animation already on the view.
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(a);
		as.addAnimation(at);
		animVw.startAnimation(as);
	}

	/**
	 * The alphas arrive as ints and are widened to floats, so in practice they are 0 or 1.
	 * Visibility is set right after the fade starts, not when it ends: a final alpha of 1 makes
	 * the view VISIBLE, and any other value makes it INVISIBLE.
	 */
	public static void fadeView(View view,int initialAlpha,int finalAlpha,int duration,int time){
		Animation fade = new AlphaAnimation(initialAlpha, finalAlpha);
		fade.setDuration(duration);
    	fade.setStartOffset(time);
		view.startAnimation(fade);
		view.setVisibility((finalAlpha==1)?View.VISIBLE:View.INVISIBLE);
	}

	/**
	 * Uses property animators, so the X-axis rotation and the alpha change the view's real
	 * properties and remain after the set ends. Both animators share one duration and start after
	 * `time` ms.
	 */
	public static void rotateFadeObject(View view,int initialRotationX,int finalRotationX,float pivotX,float pivotY,int initialAlpha,int finalAlpha,int duration,int time){
		ObjectAnimator rotate;
		rotate = ObjectAnimator.ofFloat(view, "rotationX", initialRotationX, finalRotationX);
		androidx.appcompat.widget.UiHelper.setEaseInOut(rotate);
		ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", initialAlpha, finalAlpha);
		AnimatorSet set = new AnimatorSet();
        set.playTogether(rotate, fade);
        set.setDuration(duration);
    	set.setStartDelay(time);
    	set.start();
	}

	/**
	 * The four-argument translate measures offsets in absolute pixels. The rotation pivot is a
	 * fraction of the view's own size, so 0.5, 0.5 is its centre. Both get the same duration and
	 * delay before being passed on together.
	 */
	public static void rotateTrans(View view,float initialRoatation,float finalRotation,float pivotX,float pivotY,int initialX,int finalX,int initialY,int finalY,int duration,int time){
		TranslateAnimation moving1 = new TranslateAnimation(initialX,finalX, initialY, finalY);
	    moving1.setDuration(duration);
	    moving1.setStartOffset(time);
	    RotateAnimation rotate = new RotateAnimation(initialRoatation,finalRotation, RotateAnimation.RELATIVE_TO_SELF, pivotX, RotateAnimation.RELATIVE_TO_SELF, pivotY);
	    rotate.setDuration(duration);
	    rotate.setStartOffset(time);
	    EditTextUtil.startAnimationSet(true, rotate, moving1, true, view);
	}

	/**
	 * setDuration on the AnimationSet applies `duration` to its children as well. Sharing the
	 * interpolator makes the scale and the fade follow one curve. The delay `time` is passed only
	 * with the alpha.
	 */
	public static void scaleFade(View view,float initialScalex,float finalScalex,float initialScaley,float finalScaley,float pivotX,float pivotY,int initialAlpha,int finalAlpha,int duration,int time){
		ScaleAnimation scale = new ScaleAnimation(initialScalex, finalScalex, initialScaley, finalScaley, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		AlphaAnimation alpha1 = new AlphaAnimation(initialAlpha, finalAlpha); 
		AnimationSet as = new AnimationSet(true);
		as.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(as, time,true, alpha1);
		as.addAnimation(scale);
		view.startAnimation(as);
	}

	/**
	 * Fill-after holds the view at its moved spot when the move ends. As a view animation, it
	 * shifts only where the view is drawn, not its layout position.
	 */
	public static void trans(View view,int initialX,int finalX,int initialY,int finalY,int duration,int time){
		Animation moving = new TranslateAnimation(initialX,finalX, initialY, finalY);
		moving.setStartOffset(time);
		moving.setDuration(duration);
		moving.setFillAfter(true);
		view.startAnimation(moving);
	}

	/**
	 * Uses the same looping scheme as blinkEffect, plus a move. anim1 carries the view from the
	 * initial to the final offset, starting at startOffset. anim2 carries it back, starting with
	 * the second alpha step at startOffset + startOffset1. Restarts pass startOffset 400 and
	 * count1 + 1 until count1 reaches count2.
	 */
	public static void transBlinkEffect(final View animVw, final int initialX,
			final int finalX,final int initialY,
			final int finalY, int startOffset,final int count1, final int count2,
			final int duration,final int startOffset1) {

		final AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
		a.setDuration(duration);
		final Animation at = SpriteHelper.alphaAnimate(a, startOffset, 1.0f,0.0f);
		at.setDuration(duration);
		at.setStartOffset(startOffset + startOffset1);
		TranslateAnimation anim1 = new TranslateAnimation(initialX, finalX,initialY,finalY);
		anim1.setDuration(duration);
		anim1.setStartOffset(startOffset);
		TranslateAnimation anim2 = new TranslateAnimation(finalX, initialX,finalY,initialY);
		anim2.setDuration(duration);
		anim2.setStartOffset(startOffset+startOffset1);
		final int count1_ = count1+1;
		final boolean enableListener = count1 < count2;
		at.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener)
					transBlinkEffect(animVw,initialX,finalX,initialY,finalY, 400, count1_,count2, duration, startOffset1);
			}
		});
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(a);
		as.addAnimation(anim1);
		ViewHelper.addAnimationsAndStart(as, (AlphaAnimation) at, anim2, animVw, as);
	}

	/**
	 * Visibility is set as soon as the set starts. A finalAlpha strictly between 0 and 1 leaves
	 * visibility unchanged. Without `fill`, the view is drawn at its original place and alpha once
	 * the set ends.
	 */
	public static void transFadeView(View view,float initialAlpha,float finalAlpha,int initialX,int initialY,int  finalX,int finalY,int duration,int time,boolean fill){
		AlphaAnimation fadeIn = new AlphaAnimation(initialAlpha, finalAlpha);
		fadeIn.setDuration(duration);
		fadeIn.setStartOffset(time);
		TranslateAnimation translate = new TranslateAnimation(initialX, finalX, initialY, finalY);
		translate.setDuration(duration);
		translate.setStartOffset(time);
		AnimationSet set = DrawHelper.createAnimationSet(false, translate,fadeIn);
		if(fill)
			set.setFillAfter(true);
		view.startAnimation(set);
		if(finalAlpha==1)
			view.setVisibility(View.VISIBLE);
		else if(finalAlpha==0)
			view.setVisibility(View.INVISIBLE);
	}	
}

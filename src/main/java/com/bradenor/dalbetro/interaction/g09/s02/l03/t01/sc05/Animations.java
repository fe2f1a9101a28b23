/*
 * Static helpers that build and start view animations. Most combine android.view.animation
 * translate, alpha, scale and rotate steps with start offsets, and rotateFadeObject animates View
 * properties with ObjectAnimator instead. blinkEffect and transBlinkEffect repeat by calling
 * themselves from the fade-out's end listener until repCount passes totalRep. fadeView and
 * transFadeView set the final visibility right after starting the animation rather than when it
 * ends.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t01.sc05;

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
	 * Grows the view from nothing to 110% around its centre over 500 ms after delay. The second
	 * scale, 1 to 0.85 over 250 ms, is offset by 500 + delay so it begins as the first ends; with
	 * delay 200, growth runs from 200 to 700 ms and the shrink starts at 700.
	 */
	public static void animatePopOutEffect(View v, int delay) {
		ScaleAnimation anim = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		anim.setStartOffset(delay);
		anim.setFillAfter(true);
		ScaleAnimation anim2 = new ScaleAnimation(1, 0.85f, 1, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim2.setDuration(250);
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(anim2, 500 + delay, true,false);
		StyleHelper.addAnimationsAndStart(animSet, anim, anim2, v, animSet);
	}
	
	/**
	 * One cycle fades in over duration and then fades out, with the fade-out offset by delay +
	 * offset. Repeats pass delay 400, and cycles run for repCount up to totalRep inclusive;
	 * starting at 0 with totalRep 2 gives three cycles (0, 1, 2).
	 */
	public static void blinkEffect(final View animView, final int delay, final int repCount, final int totalRep, final int duration, final int offset) {
		Animation aNIn, aNOut;
		AlphaAnimation aNInAlpha = new AlphaAnimation(0, 1);
		aNInAlpha.setDuration(duration);
		aNOut = SpriteHelper.alphaAnimate(aNInAlpha, delay, 1f, 0f);
		aNOut.setDuration(duration);
		aNOut.setStartOffset(delay + offset);
		// Computed before the listener is built, so each cycle's listener keeps its own count.
		final boolean canRepeat = repCount < totalRep;
		final int nextCount = repCount + 1;
		aNOut.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if (canRepeat) {
					blinkEffect(animView, 400, nextCount, totalRep, duration, offset);
				}
			}
		});
		// The set is created without a shared interpolator, so each child keeps its own timing
		// settings.
		aNIn = new AnimationSet(false);
		((AnimationSet) aNIn).addAnimation(aNInAlpha);
		((AnimationSet) aNIn).addAnimation(aNOut);
		animView.startAnimation(aNIn);
	}
	
	/**
	 * Visibility changes right after the animation starts. Any aTo other than 1, such as 0, leaves
	 * the view INVISIBLE, and no fill is set, so alpha does not persist once the animation ends.
	 */
	public static void fadeView(View v, int aFrom, int aTo, int fillPlayDuration, int fillOffset) {
		Animation aN = new AlphaAnimation(aFrom, aTo);
		aN.setDuration(fillPlayDuration);
		aN.setStartOffset(fillOffset);
		v.startAnimation(aN);
		v.setVisibility(aTo == 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * combine rotate and alpha together
	 */
	public static void rotateFadeObject(View v, int sRotX, int eRotX, float pRotX, float pRotY, int sA, int eA, int playDuration, int playOffset) {

		ObjectAnimator rAnim = ObjectAnimator.ofFloat(v, "rotationX", new float[] { sRotX, eRotX });
		androidx.appcompat.widget.UiHelper.setEaseInOut(rAnim);
		ObjectAnimator aAnim = ObjectAnimator.ofFloat(v, "alpha", new float[] { sA, eA });
		// Both property animators share the duration and start delay set on the set.
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(rAnim, aAnim);
		animSet.setDuration(playDuration);
		animSet.setStartDelay(playOffset);
		animSet.start();
	}
	
	/**
	 * translate and rotate together, the rotation pivot being relative to the view's own size
	 */
	public static void rotateTrans(View v, float sRotate, float eRotate, float pRotX, float pRotY, int sX, int eX, int sY, int eY, int playDuration, int fillOffset) {
		TranslateAnimation anim;
		anim = new TranslateAnimation(sX, eX, sY, eY);
		anim.setDuration(playDuration);
		anim.setStartOffset(fillOffset);
		RotateAnimation rotAnim = new RotateAnimation(sRotate, eRotate, Animation.RELATIVE_TO_SELF, pRotX, Animation.RELATIVE_TO_SELF, pRotY);
		rotAnim.setDuration(playDuration);
		rotAnim.setStartOffset(fillOffset);
		EditTextUtil.startAnimationSet(true, rotAnim, anim, true, v);
	}
	
	/**
	 * Duration is set on the set, so both the alpha and the scale use playDuration. Pivots are
	 * fractions of the view's size; pX 0.5 with pY 0 grows the view from its top centre.
	 */
	public static void scaleFade(View v, float sXT, float eXT, float sYT, float eYT, float pX, float pY, int sA, int eA, int playDuration, int fillOffset) {
		ScaleAnimation scaleAnim = new ScaleAnimation(sXT, eXT, sYT, eYT, Animation.RELATIVE_TO_SELF, pX, Animation.RELATIVE_TO_SELF, pY);
		AlphaAnimation alphaAnim = new AlphaAnimation(sA, eA);
		AnimationSet animSet = new AnimationSet(true);
		animSet.setDuration(playDuration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animSet, fillOffset, true, alphaAnim);
		animSet.addAnimation(scaleAnim);
		v.startAnimation(animSet);
	}
	
	/**
	 * Fill-after keeps the view drawn at the end offset, although its layout position does not
	 * change.
	 */
	public static void trans(View v, int sX, int eX, int sY, int eY, int fillPlayDuration, int fillOffset) {
		Animation anim;
		anim = new TranslateAnimation(sX, eX, sY, eY);
		anim.setStartOffset(fillOffset);
		anim.setDuration(fillPlayDuration);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
	
	/**
	 * Each cycle slides from (sX, sY) to (eX, eY) after delay while fading in. It then fades out
	 * while sliding back, offset by delay + fillOffset. Repeats use delay 400 and follow the same
	 * count rule as blinkEffect.
	 */
	public static void transBlinkEffect(final View animView, final int sX, final int eX, final int sY, final int eY, final int delay, final int repCount, final int totalRep, final int duration, final int fillOffset) {
		AnimationSet aNIn;
		AlphaAnimation aNOut;
		AlphaAnimation aNInAlpha = new AlphaAnimation(0, 1);
		aNInAlpha.setDuration(duration);
		aNOut = SpriteHelper.alphaAnimate(aNInAlpha, delay, 1f, 0f);
		aNOut.setDuration(duration);
		aNOut.setStartOffset(delay + fillOffset);
		Animation aNInXY = new TranslateAnimation(sX, eX, sY, eY);
		aNInXY.setDuration(duration);
		aNInXY.setStartOffset(delay);
		TranslateAnimation aNOutXY = new TranslateAnimation(eX, sX, eY, sY);
		aNOutXY.setDuration(duration);
		aNOutXY.setStartOffset(delay + fillOffset);
		final boolean canRepeat = repCount < totalRep;
		final int nextCount = repCount + 1;
		aNOut.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if (canRepeat) {
					transBlinkEffect(animView, sX, eX, sY, eY, 400, nextCount, totalRep, duration, fillOffset);
				}
			}
		});
		aNIn = new AnimationSet(false);
		aNIn.addAnimation(aNInAlpha);
		aNIn.addAnimation(aNInXY);
		ViewHelper.addAnimationsAndStart(aNIn, aNOut, aNOutXY, animView, aNIn);
	}
	
	/**
	 * The ints are ordered start X, start Y, end X, end Y and are reordered here for
	 * TranslateAnimation's from X, to X, from Y, to Y. For example, 0, 90, 0, 0 slides up from 90
	 * px below to rest. visibleReq only adds fill-after.
	 */
	public static void transFadeView(View v, float aFrom, float aTo, int sX, int sY, int eX, int eY, int fillPlayDuration, int fillOffset, boolean visibleReq) {
		TranslateAnimation aN;
		AlphaAnimation aNAlpha = new AlphaAnimation(aFrom, aTo);
		aNAlpha.setDuration(fillPlayDuration);
		aNAlpha.setStartOffset(fillOffset);
		aN = new TranslateAnimation(sX, eX, sY, eY);
		aN.setDuration(fillPlayDuration);
		aN.setStartOffset(fillOffset);
		AnimationSet aNSet = DrawHelper.createAnimationSet(false, aN, aNAlpha);
		if (visibleReq) {
			aNSet.setFillAfter(true);
		}
		v.startAnimation(aNSet);
		// Visibility changes only when aTo is exactly 1 or 0; any other alpha leaves it as it was.
		if (aTo == 1f) {
			v.setVisibility(View.VISIBLE);
		} else if(aTo == 0f) {
			v.setVisibility(View.INVISIBLE);
		}
	}
}

/*
 * Static helpers that start view animations, each combining translate, alpha, rotate or scale
 * effects with a set duration and start offset. transBlinkEffect and blinkEffect repeat themselves
 * from the end listener of their fade-out until curTime reaches endLoopCtr. transFadeView and
 * fadeView set the view's final visibility as soon as the animation starts. rotateFadeObject uses
 * property animators, so its rotation and alpha remain on the view afterwards. The helpers share
 * no state, so calls are independent.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc08;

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
	 * The translate takes xDelta to yDelta on X and startRotateOffset to endRotateOffset on Y.
	 * Both animations get rotateDur as their duration and transDur as their start offset. The
	 * pivots are fractions of the view's own size, so 0.5 and 0.5 rotate about its center.
	 */
	public static void rotateTrans(View colorView, float strRotate,
			float endRotate, float pivotX, float pivotY, 
			int xDelta, int yDelta, int startRotateOffset, int endRotateOffset,
			int rotateDur, int transDur) {

		//Create TranslateAnimation object and specify start and end X & Y directions and set its properties
		TranslateAnimation translate = new TranslateAnimation(xDelta, yDelta, startRotateOffset, endRotateOffset);
		translate.setDuration(rotateDur);
		translate.setStartOffset(transDur);

		//Create RotateAnimation object and rotation direction and set its properties
		RotateAnimation rotate = new RotateAnimation(strRotate, endRotate, 
				Animation.RELATIVE_TO_SELF, pivotX, 
				Animation.RELATIVE_TO_SELF, pivotY);
		rotate.setDuration(rotateDur);
		rotate.setStartOffset(transDur);
		EditTextUtil.startAnimationSet(true, rotate, translate, true, colorView);

	}

	/**
	 * From the screen's call, for example, the view moves from y 15 to 0 and fades from 0 to 1
	 * over 300 ms after 200 ms. When value is true the end state is kept.
	 */
	public static void transFadeView(View fadeVw, float frA, float toA,
			int frX, int frY, int toX, int toY, int trnsTime, int startTime,
			boolean value) {
		
		AlphaAnimation fadeAnim = new AlphaAnimation(frA, toA);
		fadeAnim.setDuration(trnsTime);
		fadeAnim.setStartOffset(startTime);
		TranslateAnimation slideFadeVw = new TranslateAnimation(frX, toX, frY, toY);
		slideFadeVw.setDuration(trnsTime);
		slideFadeVw.setStartOffset(startTime);
		AnimationSet animSet = DrawHelper.createAnimationSet(false, slideFadeVw, fadeAnim);
		if (value) {
			animSet.setFillAfter(true);
		}
		fadeVw.startAnimation(animSet);
		// The float comparisons are exact, so only targets of exactly 1 or 0 change visibility;
		// any other target leaves it as it was.
		if (toA == 1.0f) {
			fadeVw.setVisibility(View.VISIBLE);
		} else if (toA == 0.0f) {
			fadeVw.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * The view grows from 0 to 1.1 about its center over 500 ms, starting after repetitCtr ms. It
	 * then shrinks from 1.0 to 0.85 over 250 ms in a set delayed by repetitCtr+500, so it starts
	 * as the growth ends. With repetitCtr 100, the growth runs from 100 to 600 ms and the shrink
	 * starts at 600 ms.
	 */
	public static void animatePopOutEffect(View animVw, int repetitCtr) {
		
		ScaleAnimation iniScaleIn = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0.5f);
		iniScaleIn.setDuration(500);
		iniScaleIn.setStartOffset(repetitCtr);
		iniScaleIn.setFillAfter(true);
		ScaleAnimation sizeAdj = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sizeAdj.setDuration(250);
		AnimationSet ticAnm = ViewHelper.createDelayedAnimationSet(sizeAdj, repetitCtr+500, true, false);
		StyleHelper.addAnimationsAndStart(ticAnm, iniScaleIn, sizeAdj, animVw, ticAnm);
	}
	
	/**
	 * Each round fades in while sliding from the start position to the end position over
	 * blinkAnimDur, after ctrVal ms. After ctrVal+blinkEndOff ms it fades out while sliding back.
	 */
	public static void transBlinkEffect(
			final View animVw, final int startXpos, final int endXPos, final int startYPos, final int endYPos, 
			 int ctrVal, final int curTime, final int endLoopCtr, final int blinkAnimDur, 
			 final int blinkEndOff) {
		AlphaAnimation blinkEntrySet = new AlphaAnimation(0, 1);
		blinkEntrySet.setDuration(blinkAnimDur);
		AnimationSet blinkMovSet = new AnimationSet(false);

		AlphaAnimation blinkExitSet = SpriteHelper.alphaAnimate(blinkEntrySet, ctrVal, 1, 0);
		blinkExitSet.setDuration(blinkAnimDur);
		blinkExitSet.setStartOffset(ctrVal+blinkEndOff);
		// cond and n are fixed when this round is set up. With curTime 0 and endLoopCtr 2, rounds
		// run for 0, 1 and 2, three in all, and the round for 2 does not repeat.
		final boolean cond = curTime<endLoopCtr;
		 final int n = curTime+1;
		blinkExitSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// nothing here
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// nothing here

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// repeat the blink after 400 ms until the loop count is reached
				if (cond) {
					transBlinkEffect(animVw, startXpos, endXPos, startYPos, endYPos, 400, n,
							endLoopCtr, blinkAnimDur, blinkEndOff);
				}

			}
		});

		TranslateAnimation trans = new TranslateAnimation(startXpos,endXPos, startYPos, endYPos);
		trans.setDuration(blinkAnimDur);
		trans.setStartOffset(ctrVal);
		
		TranslateAnimation trans2 = new TranslateAnimation(endXPos, startXpos, endYPos, startYPos);
		trans2.setDuration(blinkAnimDur);
		trans2.setStartOffset(ctrVal+blinkEndOff);
		
		blinkMovSet.addAnimation(blinkEntrySet);
		blinkMovSet.addAnimation(trans);
		ViewHelper.addAnimationsAndStart(blinkMovSet,
				blinkExitSet, trans2, animVw, blinkMovSet);
	}
	
	/**
	 * Works the same way as transBlinkEffect but without movement. With ctrVal 0, blinkAnimDur 300
	 * and blinkEndOff 500, the view fades in from 0 to 300 ms and fades out from 500 to 800 ms.
	 */
	public static void blinkEffect(final View animVw,
			 int ctrVal, final int curTime, final int endLoopCtr, final int blinkAnimDur, 
			 final int blinkEndOff) {
		AlphaAnimation blinkEntryAlpha = new AlphaAnimation(0, 1);
		blinkEntryAlpha.setDuration(blinkAnimDur);
		AlphaAnimation blinkExitAlpha = SpriteHelper.alphaAnimate(blinkEntryAlpha, ctrVal, 1, 0);
		blinkExitAlpha.setDuration(blinkAnimDur);
		blinkExitAlpha.setStartOffset(ctrVal+blinkEndOff);
		final boolean cond = curTime<endLoopCtr;
		 final int n = curTime+1;
		blinkExitAlpha.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// nothing here
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// nothing here

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// repeat the blink after 400 ms until the loop count is reached
				if (cond) {
					blinkEffect(animVw, 400, n,
							endLoopCtr, blinkAnimDur, blinkEndOff);
				}

			}
		});

		// The set is built with false, so each alpha keeps its own timing and the exit alpha,
		// which carries the repeat listener, still ends last.
		AnimationSet blinkMovSet = new AnimationSet(false);
		blinkMovSet.addAnimation(blinkEntryAlpha);
		blinkMovSet.addAnimation(blinkExitAlpha);
		animVw.startAnimation(blinkMovSet);
	}
	
	/**
	 * fillAfter keeps the view drawn at its end offset, but a view animation does not move its
	 * layout position or touch area.
	 */
	public static void trans(View disVw, int xStart, int xEnd, int yStart, int yEnd, int transDur, int startOffset) {
		  Animation trans = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
		  trans.setStartOffset(startOffset);
		  trans.setDuration(transDur);
		  trans.setFillAfter(true);
		  disVw.startAnimation(trans);
	}
	
	/**
	 * Any toVal other than 1 makes the view INVISIBLE right away, even while the fade is still
	 * playing.
	 */
	public static void fadeView(View disVw, int initVal, int toVal, int transDur, int startOffset) {
		Animation al = new AlphaAnimation(initVal, toVal);
		al.setDuration(transDur);
		al.setStartOffset(startOffset);
		disVw.startAnimation(al);
		if (toVal == 1) {
			disVw.setVisibility(View.VISIBLE);
		} else
			disVw.setVisibility(View.INVISIBLE);
	}
	
	
	/**
	 * rotationX and alpha are real view properties here, so their end values stay after the set
	 * finishes. Both animators share animDur and wait startOffset ms.
	 */
	public static void rotateFadeObject(View animObj, int rotFrInit, int rotFrEnd, float pivY, float pivX, int alphaFrInit, int alphaFrEnd, int animDur, int startOffset) {
		ObjectAnimator rot = ObjectAnimator.ofFloat(animObj, "rotationX", rotFrInit, rotFrEnd);
		androidx.appcompat.widget.UiHelper.setEaseInOut(rot);
		
		ObjectAnimator alpha = ObjectAnimator.ofFloat(animObj, "alpha",alphaFrInit, alphaFrEnd);

		
		AnimatorSet mAnimSet = new AnimatorSet();
		mAnimSet.playTogether(rot, alpha);
		
		mAnimSet.setDuration(animDur);
		
		mAnimSet.setStartDelay(startOffset);
		
		
		mAnimSet.start();
	}
	
	/*
	 * Scale and fade.
	 */
	public static void scaleFade(View animObj, float scaleStartX, float scaleEndX, float scaleStartY, float scaleEndY, float pivX, float pivY, int alphaFrInit, int alphaFrEnd, int animDur, int startOffset) {
		// The set is built with true, so its children share one interpolator. The duration set on
		// the set below applies to both the scale and the alpha.
		ScaleAnimation sc = new ScaleAnimation(scaleStartX, scaleEndX, scaleStartY, scaleEndY, Animation.RELATIVE_TO_SELF, pivX, Animation.RELATIVE_TO_SELF, pivY);
		AlphaAnimation al = new AlphaAnimation(alphaFrInit, alphaFrEnd);
		AnimationSet set = new AnimationSet(true);
		set.setDuration(animDur);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set, startOffset, true, al);
		set.addAnimation(sc);
		animObj.startAnimation(set);
	}
}

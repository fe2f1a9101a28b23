/*
 * Static helpers that build and start animations on a given View: fades, slides, rotations, scales
 * and blinks. Each is timed by a duration and a start offset in milliseconds. Most combine several
 * android.view.animation objects into an AnimationSet, some through the app's helper classes, and
 * start it at once. rotateFadeObject instead uses property animators that change the view's real
 * properties. The blink helpers restart themselves from the end listener of their fade-out until a
 * counter reaches its target, so one call can run a chain of blinks.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc04;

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
	 * from and to are ints, so only whole alphas such as 0 and 1 can be passed. Visibility is set
	 * at once, not when the fade ends: a to of 1 gives VISIBLE and any other value gives
	 * INVISIBLE. For example, fadeView(v, 0, 1, 200, 1000) marks v visible now and fades it in
	 * from 1000 to 1200 ms.
	 */
	public static void fadeView(final View animVw, int from, final int to, final int dur, final int offset){
		Animation fadeAn = new AlphaAnimation(from, to);
		fadeAn.setDuration(dur);
		fadeAn.setStartOffset(offset);
		animVw.startAnimation(fadeAn);
		animVw.setVisibility(to == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Rotation and translation share one duration and offset, so they run in step. xval and yval
	 * are pivot fractions of the view's own size, so 0.5f, 0.5f turns it about its centre.
	 */
	public static void rotateTrans(final View animVw, float fromDegree,
	        float toDegree, float xval, float yval, int xFrom, int xTo, int yFrom, int yTo, int dura,
	        int offsetTime){
		TranslateAnimation trans = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		trans.setDuration(dura);
		trans.setStartOffset(offsetTime);
		RotateAnimation rot = new RotateAnimation(fromDegree, toDegree,
		        Animation.RELATIVE_TO_SELF, xval, Animation.RELATIVE_TO_SELF, yval);
		rot.setDuration(dura);
		rot.setStartOffset(offsetTime);
		EditTextUtil.startAnimationSet(true, rot, trans, true, animVw);
	}

	/**
	 * Grows the view from nothing to 110% about its centre over 500 ms. A second scale, from 1.0
	 * to 0.85 over 250 ms, is wrapped with a delay of offset + 500, the moment the grow ends. With
	 * offset 200 the grow runs from 200 to 700 ms and the shrink is set to begin at 700 ms.
	 */
	public static void animatePopOutEffect(final View animVw, final int offset){
		final ScaleAnimation scaleIn = new ScaleAnimation(0, 1.1f, 0, 1.1f,
		        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleIn.setDuration(500);
		scaleIn.setStartOffset(offset);
		// Fill-after holds the 110% size after the grow instead of snapping back before the
		// shrink.
		scaleIn.setFillAfter(true);
		final ScaleAnimation scaleOut = new ScaleAnimation(1.0f, 0.85f, 1, 0.85f,
		        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleOut.setDuration(250);
		final AnimationSet scaleOutSc = ViewHelper.createDelayedAnimationSet(scaleOut,
		        offset + 500, true, false);
		StyleHelper.addAnimationsAndStart(scaleOutSc, scaleIn, scaleOut, animVw, scaleOutSc);
	}

	/**
	 * Scale and fade share one set built with true, so they share its interpolator, and the set's
	 * duration dura is pushed down to both children.
	 */
	public static void scaleFade(final View animVw, float xFrom, float xTo,
	        float yFrom, float yTo, float pivotX, float pivotY, int alphaFrom,
	        int alphaTo, int dura, int offset){
		final ScaleAnimation scale = new ScaleAnimation(xFrom, xTo, yFrom, yTo,
		        Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		final AlphaAnimation fade = new AlphaAnimation(alphaFrom, alphaTo);
		final AnimationSet scaleFadeSc = new AnimationSet(true);
		scaleFadeSc.setDuration(dura);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(scaleFadeSc, offset, true, fade);
		scaleFadeSc.addAnimation(scale);
		animVw.startAnimation(scaleFadeSc);
	}

	// Fades in and out, then restarts itself until counterVal reaches targetVal.
	public static void blinkEffect(final View animVw, final int offsetTime,
	        final int counterVal, final int targetVal, final int duration, final int blinkOffsetTime){
		final AlphaAnimation blinkIn = new AlphaAnimation(0, 1.0f);
		blinkIn.setDuration(duration);
		final Animation blinkOut = SpriteHelper.alphaAnimate(blinkIn,
		        offsetTime, 1.0f, 0.0f);
		blinkOut.setDuration(duration);
		blinkOut.setStartOffset(offsetTime + blinkOffsetTime);
		// The follow-up call gets counterVal + 1 and fires only while counterVal is below
		// targetVal, so a chain started at c with target t blinks t - c + 1 times. With counterVal
		// 1 and targetVal 1, as the screen passes, it blinks once and stops.
		final int ctrVal = counterVal + 1;
		final boolean enableListener = (counterVal < targetVal);
		blinkOut.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation){
			}

			@Override
			public void onAnimationEnd(Animation animation){
				if (enableListener){
					// Repeats use a fixed 400 ms offset instead of the caller's offset, so only
					// the first blink waits offsetTime.
					blinkEffect(animVw, 400, ctrVal, targetVal, duration,
					        blinkOffsetTime);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation){
			}
		});
		// The set gets no duration of its own, so each child keeps its own duration and offset,
		// and the fade-out starts offsetTime + blinkOffsetTime ms after the set starts.
		final AnimationSet blinkSc = new AnimationSet(false);
		blinkSc.addAnimation(blinkIn);
		blinkSc.addAnimation(blinkOut);
		animVw.startAnimation(blinkSc);
	}

	/**
	 * Runs the same counted blink as blinkEffect, but the view also slides from (xFrom, yFrom) to
	 * (xTo, yTo) with the fade-in and back with the fade-out, each slide using its fade's offset.
	 */
	public static void transBlinkEffect(final View animVw, final int xFrom,
	        final int xTo, final int yFrom, final int yTo, final int offset,
	        final int counterVal, final int target, final int dura, final int blinkOffsetTime){
		final AlphaAnimation blinkIn = new AlphaAnimation(0, 1.0f);
		blinkIn.setDuration(dura);
		final AlphaAnimation blinkOut = SpriteHelper.alphaAnimate(blinkIn,
		        offset, 1.0f, 0.0f);
		blinkOut.setDuration(dura);
		blinkOut.setStartOffset(offset + blinkOffsetTime);
		final Animation blinkOnlyIn = new TranslateAnimation(xFrom, xTo, yFrom,
		        yTo);
		blinkOnlyIn.setDuration(dura);
		blinkOnlyIn.setStartOffset(offset);
		final TranslateAnimation blinkOnlyOut = new TranslateAnimation(xTo, xFrom, yTo,
		        yFrom);
		blinkOnlyOut.setDuration(dura);
		blinkOnlyOut.setStartOffset(offset + blinkOffsetTime);
		final int ctrVal = counterVal + 1;
		final boolean enableListener = (counterVal < target);
		blinkOut.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation){
			}

			@Override
			public void onAnimationEnd(Animation animation){
				if (enableListener){
					// Repeats restart at a fixed 400 ms offset with the counter raised by one, as
					// in blinkEffect.
					transBlinkEffect(animVw, xFrom, xTo, yFrom, yTo, 400, ctrVal,
					        target, dura, blinkOffsetTime);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation){
			}
		});
		final AnimationSet blinkSc = new AnimationSet(false);
		blinkSc.addAnimation(blinkIn);
		blinkSc.addAnimation(blinkOnlyIn);
		ViewHelper.addAnimationsAndStart(blinkSc, blinkOut, blinkOnlyOut, animVw, blinkSc);
	}

	/**
	 * Changes the view's actual rotationX and alpha properties, so the end values remain after the
	 * animation without fill-after. yFrom and yTo are degrees of tilt, and both animators share
	 * dura and the start delay offset.
	 */
	public static void rotateFadeObject(final View animVw, final int yFrom,
	        final int yTo, final float xFrom, final float xTo,
	        final int alphaFrom, final int alphaTo, final int dura, final int offset){
		final ObjectAnimator yAn = ObjectAnimator.ofFloat(animVw, "rotationX",
		        new float[]{ yFrom, yTo });
		androidx.appcompat.widget.UiHelper.setEaseInOut(yAn);
		final ObjectAnimator alAn = ObjectAnimator.ofFloat(animVw, "alpha",
		        new float[]{ alphaFrom, alphaTo });
		final AnimatorSet an = new AnimatorSet();
		an.playTogether(yAn, alAn);
		an.setDuration(dura);
		an.setStartDelay(offset);
		an.start();
	}

	public static void trans(final View animView, int xFrom, int xTo,
	        int yFrom, int yTo, int dura, int offset){
		Animation yAn = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		yAn.setStartOffset(offset);
		yAn.setDuration(dura);
		// Fill-after keeps the view drawn at its end position, though its layout position, and so
		// its touch area, does not move.
		yAn.setFillAfter(true);
		animView.startAnimation(yAn);
	}

	public static void transFadeView(final View animVw, final float alphaFrom,
	        final float alphaTo, final int xFrom, final int yFrom, final int xTo,
	        final int yTo, final int dura, final int offset,
	        final boolean fillAfter){
		final AlphaAnimation fadeAn = new AlphaAnimation(alphaFrom, alphaTo);
		fadeAn.setDuration(dura);
		fadeAn.setStartOffset(offset);
		final TranslateAnimation transAn = new TranslateAnimation(xFrom, xTo,
		        yFrom, yTo);
		transAn.setDuration(dura);
		transAn.setStartOffset(offset);
		AnimationSet transFadeSc = DrawHelper.createAnimationSet(false, transAn, fadeAn);
		if (fillAfter){
			transFadeSc.setFillAfter(true);
		}
		animVw.startAnimation(transFadeSc);
		// Visibility changes only when alphaTo is exactly 1 or 0; other targets leave it as it
		// was. A parent still draws a child with a running animation even when it is INVISIBLE, so
		// a fade-out plays before the view disappears.
		if (alphaTo == 1){
			animVw.setVisibility(View.VISIBLE);
		} else if (alphaTo == 0){
			animVw.setVisibility(View.INVISIBLE);
		}
	}

}

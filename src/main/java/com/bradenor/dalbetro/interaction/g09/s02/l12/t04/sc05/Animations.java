package com.bradenor.dalbetro.interaction.g09.s02.l12.t04.sc05;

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


/**
 * Static helpers for this screen's view animations; each call starts its animation on the given
 * view at once.
 */
public class Animations
{

	/**
	 * Grows the view from 0 to 110% about its centre over 500 ms after delay, then shrinks it from
	 * 1 to 0.85 over 250 ms.
	 */
	public static void animatePopOutEffect(View viewAnim, int delay)
	{
		ScaleAnimation scaleInAnim = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleInAnim.setDuration(500);
		scaleInAnim.setStartOffset(delay);
		scaleInAnim.setFillAfter(true);

		ScaleAnimation scaleOutAnim = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleOutAnim.setDuration(250);

		// 500 + delay is when the scale-in ends; e.g. delay 700 gives a grow from 700 to 1200 ms.
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(scaleOutAnim, 500 + delay, true, false);
		StyleHelper.addAnimationsAndStart(animSet, scaleInAnim, scaleOutAnim, viewAnim, animSet);
	}

	/**
	 * Fades in, then fades out blinkDelay later, and re-runs itself while counter < repeatCount.
	 * Starting at counter 0 with repeatCount 3 gives four blinks. Rounds after the first always
	 * use a 400 ms delay, not the caller's.
	 */
	public static void blinkEffect(final View animVw, final int delay, final int counter, final int repeatCount, final int duration, final int blinkDelay)
	{
		AlphaAnimation blinkAnim = new AlphaAnimation(0, 1);
		blinkAnim.setDuration(duration);
		AlphaAnimation blinkAlphaAnim = SpriteHelper.alphaAnimate(blinkAnim, delay, 1, 0);
		blinkAlphaAnim.setDuration(duration);
		// Set after the helper call, so this offset is the one that applies.
		blinkAlphaAnim.setStartOffset(delay + blinkDelay);

		boolean enableAnimListener = false;
		final int ctrVal = counter + 1;
		if (counter < repeatCount)
		{
			enableAnimListener = true;
		}

		final boolean enableListener = enableAnimListener;

		blinkAlphaAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The listener sits on the fade-out only, so the next round waits until that
				// fade-out ends.
				if (enableListener)
				{
					blinkEffect(animVw, 400, ctrVal, repeatCount, duration, blinkDelay);
				}
			}
		});

		// false lets each child keep its own interpolator.
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(blinkAnim);
		animSet.addAnimation(blinkAlphaAnim);
		animVw.startAnimation(animSet);
	}

	/**
	 * Visibility is set as soon as the fade starts, not when it ends; any finalAlpha other than 1
	 * hides the view. The alpha values are ints, so only 0 and 1 lie in the alpha range.
	 */
	public static void fadeView(View view, int toAlpha, int finalAlpha, int duration, int delay)
	{
		Animation animFade = new AlphaAnimation(toAlpha, finalAlpha);
		animFade.setDuration(duration);
		animFade.setStartOffset(delay);
		view.startAnimation(animFade);
		view.setVisibility(finalAlpha == 1 ? View.VISIBLE : View.INVISIBLE);
	}


	/**
	 * Changes the real rotationX and alpha properties in degrees and 0..1, so the end state stays
	 * after the run. The set's duration replaces the children's.
	 */
	public static void rotateFadeObject(View object, int fromYDelta, int toYDelta, float fromZDelta, float toZDelta, int fromAlpha, int toAlpha, int duration, int startDelay)
	{
		//rotate x
		ObjectAnimator rotateX = ObjectAnimator.ofFloat(object, "rotationX", fromYDelta, toYDelta);

		androidx.appcompat.widget.UiHelper.setEaseInOut(rotateX);

		ObjectAnimator alpha = ObjectAnimator.ofFloat(object, "alpha", fromAlpha, toAlpha);

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(rotateX,alpha);
		animSet.setDuration(duration);
		animSet.setStartDelay(startDelay);
		animSet.start();

	}

	/**
	 * 
	 * @param view The view to be animated
	 * @param fromYDelta The initial rotation in degrees
	 * @param toYDelta The final rotation in degrees
	 * @param fromXDelta The pivot X, relative to the view's width
	 * @param toXDelta The pivot Y, relative to the view's height
	 * @param fromlDelta The initial left offset
	 * @param tolDelta The final left offset
	 * @param fromtDelta The initial top offset
	 * @param totDelta The final top offset
	 * @param duration Time of animation in ms
	 * @param startDelay Delay before executing the animation. in ms
	 */
	public static void rotateTrans(View view, float fromYDelta, float toYDelta, float fromXDelta, float toXDelta, int fromlDelta, int tolDelta, int fromtDelta, int totDelta, int duration, int startDelay)
	{
		// Offsets are absolute pixels.
		TranslateAnimation translateAnim = new TranslateAnimation(fromlDelta, tolDelta, fromtDelta, totDelta);
		translateAnim.setDuration(duration);
		translateAnim.setStartOffset(startDelay);
	
		// Pivots are fractions of the view's own size; 0.5f, 0.5f turns it about its centre.
		RotateAnimation rotateAnim = new RotateAnimation(fromYDelta, toYDelta, RotateAnimation.RELATIVE_TO_SELF, fromXDelta, RotateAnimation.RELATIVE_TO_SELF, toXDelta);
		rotateAnim.setDuration(duration);
		rotateAnim.setStartOffset(startDelay);
	
		EditTextUtil.startAnimationSet(true, rotateAnim, translateAnim, true, view);
	}

	/**
	 * 
	 * @param view The view to animate
	 * @param fromScaleW The initial width multiplier
	 * @param toScaleW The final width multiplier
	 * @param fromScaleH The initial height multiplier
	 * @param toScaleH The final height multiplier
	 * @param pivotX The pivot X, relative to the view's width
	 * @param pivotY The pivot Y, relative to the view's height
	 * @param fromAlpha The initial alpha value
	 * @param toAlpha The final alpha value
	 * @param duration The duration of animation in ms.
	 * @param startDelay The initial delay before animation begins in ms.
	 */
	public static void scaleFade(View view, float fromScaleW, float toScaleW, float fromScaleH, float toScaleH, float pivotX, float pivotY, int fromAlpha, int toAlpha, int duration, int startDelay)
	{
		ScaleAnimation scaleAnim = new ScaleAnimation(fromScaleW, toScaleW, fromScaleH, toScaleH, ScaleAnimation.RELATIVE_TO_SELF, pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);

		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);

		// true shares one interpolator, and the set's duration is pushed to every child.
		AnimationSet animSet = new AnimationSet(true);
		animSet.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animSet, startDelay, true, alpha);
		animSet.addAnimation(scaleAnim);

		view.startAnimation(animSet);
	}

	/**
	 * 
	 * @param vw The view on which animation has to be done.
	 * @param fromXDelta The initial left position
	 * @param toXDelta The final left position
	 * @param fromYDelta The initial top position
	 * @param toYDelta The final top position
	 * @param time The duration of animation in ms
	 * @param startOffset The offset time before the animation begins in ms.
	 */
	public static void trans(View vw, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int time, int startOffset)
	{
		// fillAfter keeps the view drawn at its end point, but its layout bounds, and so its touch
		// area, stay where they were.
		Animation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnim.setStartOffset(startOffset);
		translateAnim.setDuration(time);
		translateAnim.setFillAfter(true);
		vw.startAnimation(translateAnim);
	}


	/**
	 * Same repeat scheme as blinkEffect, plus a slide out with the fade-in and a slide back with
	 * the fade-out.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta, final int delay, final int counter, final int repeatCount, final int duration, final int blinkDelay)
	{
		AlphaAnimation blinkAnim = new AlphaAnimation(0, 1);
		blinkAnim.setDuration(duration);
		
		AlphaAnimation blinkAlphaAnim = SpriteHelper.alphaAnimate(blinkAnim, delay, 1, 0);
		blinkAlphaAnim.setDuration(duration);
		blinkAlphaAnim.setStartOffset(delay + blinkDelay);
	
		Animation transAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(delay);
	
		// From and to are swapped, and the offset matches the fade-out, so the view returns as it
		// fades.
		TranslateAnimation returnTransAnim = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
		returnTransAnim.setDuration(duration);
		returnTransAnim.setStartOffset(delay + blinkDelay);
	
		boolean enableAnimListener = false;
		final int ctrVal = counter + 1;
		if (counter < repeatCount)
			enableAnimListener = true;
	
		final boolean enableListener = enableAnimListener;
	
		blinkAlphaAnim.setAnimationListener(new Animation.AnimationListener()
		{
			
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				if (enableListener) 
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal, repeatCount, duration, blinkDelay);
			}
		});
	
	
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(blinkAnim);
		animSet.addAnimation(transAnim);
		ViewHelper.addAnimationsAndStart(animSet, blinkAlphaAnim, returnTransAnim, animVw, animSet);
	}




	/**
	 * Takes fromX, fromY, toX, toY, unlike TranslateAnimation's fromX, toX, fromY, toY. E.g. (840,
	 * 0, 0, 0) slides in from 840 px right to its place.
	 */
	public static void transFadeView(View view, float fromAlpha, float toAlpha, int fromXDelta, int fromYDelta, int toXDelta, int toYDelta, int duration, int startDelay, boolean fillAfter)
	{
		AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startDelay);

		TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnim.setDuration(duration);
		translateAnim.setStartOffset(startDelay);

		AnimationSet alphaSet = DrawHelper.createAnimationSet(false, translateAnim, alphaAnim);
		// Without fillAfter the view snaps back to its layout place and full alpha when the run
		// ends.
		if (fillAfter)
		{
			alphaSet.setFillAfter(true);
		}
		view.startAnimation(alphaSet);
		// Only exactly 1 or 0 change visibility; a value in between leaves it as it was.
		if (toAlpha == 1)
		{
			view.setVisibility(View.VISIBLE);
		}
		else if (toAlpha == 0)
		{
			view.setVisibility(View.INVISIBLE);
		}
	}
}

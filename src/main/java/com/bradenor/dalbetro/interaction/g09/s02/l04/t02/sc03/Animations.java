/*
 * Static helpers that start view animations, mostly by combining the older android.view.animation
 * classes into sets whose parts share durations and start offsets; rotateFadeObject uses property
 * animators instead. Each method either starts its animations on the given view or hands them,
 * with the view, to a helper. The two blink methods repeat by calling themselves from the
 * fade-out's end listener, counting rounds up to a limit. No state is kept between calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc03;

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


public class Animations
{
	public static void animatePopOutEffect(View vwName, int startDelay)
	{

		// Grows from nothing to 110% about the view's center over 500 ms after startDelay, and
		// fillAfter holds it there. The 85% shrink is then given startDelay + 500, the moment
		// growth ends; for example, startDelay 300 grows from 300 to 800 ms.
		ScaleAnimation scaleA1 = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
		        Animation.RELATIVE_TO_SELF, 0.5f);
		scaleA1.setDuration(500);
		scaleA1.setStartOffset(startDelay);
		scaleA1.setFillAfter(true);

		ScaleAnimation scaleA2 = new ScaleAnimation(1, .85f, 1, .85f, Animation.RELATIVE_TO_SELF, 0.5f,
		        Animation.RELATIVE_TO_SELF, 0.5f);
		scaleA2.setDuration(250);

		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(scaleA2, startDelay + 500, true, false);
		StyleHelper.addAnimationsAndStart(animSet, scaleA1, scaleA2, vwName, animSet);

	}

	public static void transFadeView(View vwName, float fromAlpha, float toAlpha, int startX, int startY, int endX, int endY, int duration,
	        int delay, boolean fillAfter)
	{
		AlphaAnimation ALFA_ANIMATION = new AlphaAnimation(fromAlpha, toAlpha);
		ALFA_ANIMATION.setDuration(duration);
		ALFA_ANIMATION.setStartOffset(delay);

		TranslateAnimation trans = new TranslateAnimation(startX, endX, startY, endY);
		trans.setDuration(duration);
		trans.setStartOffset(delay);
		// Translation and fade share duration and offset so they run in step; TranslateAnimation
		// takes pixel deltas in the order startX, endX, startY, endY.
		AnimationSet transFadeAnim = DrawHelper.createAnimationSet(false, trans,
		        ALFA_ANIMATION);
		if (fillAfter)
			transFadeAnim.setFillAfter(true);
		vwName.startAnimation(transFadeAnim);
		// Visibility changes only for a target alpha of exactly 1 or 0, so the view stays shown or
		// hidden once an unfilled animation ends; any other target leaves it as it was.
		if (toAlpha == 1f)
			vwName.setVisibility(View.VISIBLE);
		else if (toAlpha == 0f)
			vwName.setVisibility(View.INVISIBLE);
	}

	public static void fadeView(View vwName, int from, int to, int dura, int delay)
	{
		Animation fadeAnim_txt1 = new AlphaAnimation(from, to);
		fadeAnim_txt1.setDuration(dura);
		fadeAnim_txt1.setStartOffset(delay);
		vwName.startAnimation(fadeAnim_txt1);
		// Any target other than 1, such as 0, leaves the view INVISIBLE.
		vwName.setVisibility(to == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	public static void scaleFade(View vw_name, float fromXScale, float toXScale, float fromYScale, float toYScale, float pivotX, float pivotY,
	        int fromAlpha, int toAlpha, int dura, int delay)
	{
		final ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF,
		        pivotX, Animation.RELATIVE_TO_SELF, pivotY);

		final AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);

		// The set shares one interpolator, and the duration set here is passed to both the fade
		// and the scale. Pivots are fractions of the view's size, so 0.5, 0.5 is its center.
		final AnimationSet animParts = new AnimationSet(true);
		animParts.setDuration(dura);

		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animParts, delay, true, alphaAnim);
		animParts.addAnimation(scaleAnim);
		vw_name.startAnimation(animParts);
	}

	public static void rotateTrans(View vwName, float fromDegree, float toDegre,
	        float pivotX, float pivotY, int startX, int endX, int startY, int endY, int duration, int delay)
	{
		TranslateAnimation trans = new TranslateAnimation(startX, endX, startY, endY);
		trans.setDuration(duration);
		trans.setStartOffset(delay);
		// Same duration and offset as the translation, so both run together.
		RotateAnimation rotate = new RotateAnimation(fromDegree, toDegre, Animation.RELATIVE_TO_SELF, pivotX,
		        Animation.RELATIVE_TO_SELF, pivotY);
		rotate.setDuration(duration);
		rotate.setStartOffset(delay);
		EditTextUtil.startAnimationSet(true, rotate, trans, true, vwName);
	}

	public static void rotateFadeObject(View vw, int from, int to, float pivotX, float pivotY,
	        int fromAlpha, int toAlpha, int duration, int delay)
	{

		// Property animators change the view's real rotationX and alpha, so the final tilt and
		// transparency remain after the run instead of snapping back.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(vw, "rotationX", from, to);
		androidx.appcompat.widget.UiHelper.setEaseInOut(oa1);

		ObjectAnimator oa2 = ObjectAnimator.ofFloat(vw, "alpha", fromAlpha, toAlpha);

		AnimatorSet as = new AnimatorSet();
		as.playTogether(oa1, oa2);
		as.setDuration(duration);
		as.setStartDelay(delay);
		as.start();
	}

	/**
	 * One blink round slides the view out to the target offset from delay, then dura_blink ms
	 * later slides it back while fading out. For example, delay 0, dura 300 and dura_blink 1000
	 * move it out during 0 to 300 ms and back during 1000 to 1300 ms.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta,
	        int delay, final int ctrVal, final int noCTR, final int dura, final int dura_blink)
	{
		AlphaAnimation fadeAnim1 = new AlphaAnimation(0.0f, 1.0f);
		fadeAnim1.setDuration(dura);
		AlphaAnimation fadeAnim = SpriteHelper.alphaAnimate(fadeAnim1, delay, 1.0f, 0.0f);
		fadeAnim.setDuration(dura);
		fadeAnim.setStartOffset(delay + dura_blink);

		Animation transAnim1 = new TranslateAnimation(fromXDelta, toXDelta,
		        fromYDelta, toYDelta);
		transAnim1.setDuration(dura);
		transAnim1.setStartOffset(delay);
		TranslateAnimation transAnim2 = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
		transAnim2.setDuration(dura);
		transAnim2.setStartOffset(delay + dura_blink);

		// With ctrVal 0 and noCTR 3, rounds 0, 1 and 2 each start another round when their
		// fade-out ends and round 3 does not, four rounds in all. Repeats always wait 400 ms
		// rather than the caller's delay.
		final int ctrVal1 = ctrVal + 1;
		final boolean enableListener = (ctrVal < noCTR);
		fadeAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation arg0)
			{
			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{
			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{
				if (enableListener)
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal1, noCTR, dura, dura_blink);
			}
		});

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(fadeAnim1);
		animSet.addAnimation(transAnim1);
		ViewHelper.addAnimationsAndStart(animSet, fadeAnim, transAnim2, animVw, animSet);
	}

	/**
	 * Same counting and repeat rules as transBlinkEffect, without movement; the set starts on the
	 * view directly.
	 */
	public static void blinkEffect(final View animVw, int delay, final int ctrVal, final int noCTR, final int dura, final int dura_blink)
	{
		AlphaAnimation fadeAnim1 = new AlphaAnimation(0.0f, 1.0f);
		fadeAnim1.setDuration(dura);
		Animation fadeAnim = SpriteHelper.alphaAnimate(fadeAnim1, delay, 1.0f, 0.0f);
		fadeAnim.setDuration(dura);
		fadeAnim.setStartOffset(delay + dura_blink);

		final int ctrVal1 = ctrVal + 1;
		final boolean enableListener = (ctrVal < noCTR);
		fadeAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation arg0)
			{
			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{
			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{
				if (enableListener)
					blinkEffect(animVw, 400, ctrVal1, noCTR, dura, dura_blink);
			}
		});

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(fadeAnim1);
		animSet.addAnimation(fadeAnim);
		animVw.startAnimation(animSet);
	}

	public static void trans(View vw_name, int from_X, int to_X, int from_Y, int to_Y, int dura,
	        int delay)
	{
		Animation anim = new TranslateAnimation(from_X, to_X,
		        from_Y, to_Y);
		anim.setStartOffset(delay);
		anim.setDuration(dura);
		// Keeps the view drawn at the end offset, though as a view animation its layout position
		// and touch area stay where they were.
		anim.setFillAfter(true);
		vw_name.startAnimation(anim);
	}
}

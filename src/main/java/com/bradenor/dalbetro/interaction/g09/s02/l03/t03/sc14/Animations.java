/*
 * Static, stateless helpers that each build Android view or property animations from the given
 * alphas, angles, deltas, durations and offsets and start them on the view at once. blinkEffect
 * and transBlinkEffect restart themselves from the end listener of their fade-out until a counter
 * passes its limit; every other helper runs once per call. Some hand the assembly and start of
 * their sets to helper classes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc14;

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
	 * Grows the view from nothing to 110% about its center over 500 ms, then shrinks it to 85%
	 * over 250 ms; the shrink gets startOffset + 500, so with startOffset 200 the grow runs from
	 * 200 to 700 ms and the shrink is scheduled at 700.
	 */
	public static void animatePopOutEffect(final View img1, int startOffset) {
		ScaleAnimation anim1 = new ScaleAnimation(0f, 1.1f, 0f, 1.1f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		anim1.setDuration(500);
		anim1.setStartOffset(startOffset);
		anim1.setFillAfter(true);

		ScaleAnimation anim2 = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		anim2.setDuration(250);
		AnimationSet zoomInZoomOut = ViewHelper.createDelayedAnimationSet(anim2,
				startOffset + 500, true, false);
		StyleHelper.addAnimationsAndStart(zoomInZoomOut, anim1, anim2, img1,
				zoomInZoomOut);
	}

	/**
	 * Each pass fades in, then fades out after offs + ccOffs ms, and the fade-out's end starts the
	 * next pass with counter + 1 and offs 400. A pass chains on only while its counter is below
	 * maxCounter: with counter 0 and maxCounter 2, passes 0, 1 and 2 run, so three blinks; if
	 * counter already exceeds maxCounter, one blink runs.
	 */
	public static void blinkEffect(final View animVw, int offs, int counter,
			final int maxCounter, final int duration, final int ccOffs) {
		AlphaAnimation blinkanimation1 = new AlphaAnimation(0, 1);
		blinkanimation1.setDuration(duration);

		AlphaAnimation blinkanimation2 = SpriteHelper
				.alphaAnimate(blinkanimation1, offs, 1, 0);
		blinkanimation2.setDuration(duration);
		blinkanimation2.setStartOffset(offs + ccOffs);

		final int ctrVal = counter + 1;
		final boolean enableListener = counter < maxCounter;

		blinkanimation2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					int offset = 400;
					blinkEffect(animVw, offset, ctrVal, maxCounter, duration,
							ccOffs);
				}
			}
		});

		// AnimationSet(false) lets each child keep its own interpolator.
		AnimationSet mainSet = new AnimationSet(false);

		mainSet.addAnimation(blinkanimation1);

		mainSet.addAnimation(blinkanimation2);

		animVw.startAnimation(mainSet);

	}
	
/**
 * Alphas are ints, so only whole values 0 and 1 are expressible. Visibility is set right after the
 * animation starts: VISIBLE only when imgalpha2 is 1, otherwise INVISIBLE.
 */
public static void fadeView(final View animVw, int imgalpha1,int imgalpha2, int duration,int startoffset ){
		
		Animation	animation = new AlphaAnimation(imgalpha1, imgalpha2);;
		animation.setDuration(duration);
		animation.setStartOffset(startoffset);
		animVw.startAnimation(animation);
		animVw.setVisibility(imgalpha2 == 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Rotates about the X axis while fading; the set's duration and start delay apply to both
	 * animators together.
	 */
	public static void rotateFadeObject(View img1, int angle1, int angle2, float x, float y,
			int alpha1, int alpha2, int duration, int startOffset) {
		ObjectAnimator rotate1 = ObjectAnimator.ofFloat(img1, "rotationX",
				new float[] { angle1, angle2 });
		androidx.appcompat.widget.UiHelper.setEaseInOut(rotate1);

		ObjectAnimator fade = ObjectAnimator.ofFloat(img1, "alpha", new float[] {
				alpha1, alpha2});

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(rotate1, fade);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startOffset);
		animatorSet.start();

	}
	
/**
 * Pivots are fractions of the view's own size, so 0.5 and 0.5 rotate about its center while the
 * move runs with the same duration and offset.
 */
public static void rotateTrans(final View animVw, float angle1, float angle2,
			float pivotX, float pivotY, int fromXdelta, int toXdelta,
			int fromYdelta, int toYdelta, int duration, int startOffset) {

		TranslateAnimation anim = new TranslateAnimation(fromXdelta, toXdelta,
				fromYdelta, toYdelta);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);

		RotateAnimation rotanim = new RotateAnimation(angle1, angle2,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotY);
		rotanim.setDuration(duration);
		rotanim.setStartOffset(startOffset);

		EditTextUtil.startAnimationSet(true, rotanim, anim, true, animVw);

	}

/**
 * Per ScaleAnimation's argument order, scalefrom1 and scalefrom2 are the X start and end, scaleto1
 * and scaleto2 the Y start and end. Setting the duration on the set pushes it down to both
 * children.
 */
public static void scaleFade(final View animVw, float scalefrom1,
			float scalefrom2, float scaleto1, float scaleto2,
			float pivotScalex, float pivotScaley, int imgalpha1, int imgalpha2,
			int duration, int startOffset) {
		ScaleAnimation scaleAnim = new ScaleAnimation(scalefrom1, scalefrom2,
				scaleto1, scaleto2, Animation.RELATIVE_TO_SELF, pivotScalex,
				Animation.RELATIVE_TO_SELF, pivotScaley);

		AlphaAnimation alphaAnim = new AlphaAnimation(imgalpha1, imgalpha2);

		AnimationSet animSet = new AnimationSet(true);
		animSet.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animSet, startOffset, true, alphaAnim);

		animSet.addAnimation(scaleAnim);

		animVw.startAnimation(animSet);
	}
	
/**
 * Fill-after keeps the view drawn at its end position once the move finishes.
 */
public static void trans(final View animVw, int xFrom1, int xTo1, int yFrom1,
			int yTo1, int duration, int startoffset) {
		Animation flyinanim = new TranslateAnimation(xFrom1, xTo1, yFrom1,
				yTo1);
		flyinanim.setStartOffset(startoffset);
		flyinanim.setDuration(duration);
		flyinanim.setFillAfter(true);
		animVw.startAnimation(flyinanim);
	}

/**
 * imgAlph1 acts as a start offset: the view moves from (fd1, fd2) to (ed1, ed2K) while fading in,
 * then after blinkOffs more ms moves back while fading out. Passes chain the same way as in
 * blinkEffect, each later one using offset 400.
 */
public static void transBlinkEffect(final View animVw, final int fd1, final int ed1,
			final int fd2, final int ed2K, int imgAlph1, final int counter,
			final int maxCounter, final int duration, final int blinkOffs) {
		AlphaAnimation blinkanimation1 = new AlphaAnimation(0, 1);
		blinkanimation1.setDuration(duration);

		AlphaAnimation blinkanimation2 = SpriteHelper.alphaAnimate(blinkanimation1, imgAlph1,
				1, 0);
		blinkanimation2.setDuration(duration);
		blinkanimation2.setStartOffset(imgAlph1 + blinkOffs);

		Animation flyinanim1 = new TranslateAnimation(fd1, ed1, fd2, ed2K);
		flyinanim1.setDuration(duration);
		flyinanim1.setStartOffset(imgAlph1);

		TranslateAnimation flyinanim2 = new TranslateAnimation(ed1, fd1, ed2K, fd2);
		flyinanim2.setDuration(duration);
		flyinanim2.setStartOffset(imgAlph1 + blinkOffs);

		final int ctrVal = counter + 1;
		final boolean enableListener = counter < maxCounter;

		blinkanimation2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (enableListener) {
					int offset = 400;
					transBlinkEffect(animVw, fd1, ed1, fd2, ed2K, offset,
							ctrVal, maxCounter, duration, blinkOffs);
				}
			}
		});

		AnimationSet mainSet = new AnimationSet(false);

		mainSet.addAnimation(blinkanimation1);

		mainSet.addAnimation(flyinanim1);

		ViewHelper.addAnimationsAndStart(mainSet, blinkanimation2,
				flyinanim2, animVw, mainSet);

	}
	
	/**
	 * Visibility follows alpha2 only for exact 1 (VISIBLE) or 0 (INVISIBLE); any other value
	 * leaves it unchanged. Both parts share duration and offset, so they run in step.
	 */
	public static void transFadeView(final View animVw, float alpha1,
			float alpha2, final int xFrom, final int yFrom, final int xTo,
			final int yTo, int duration, int startoffset, boolean fillAfter) {

		AlphaAnimation fadein_an = new AlphaAnimation(alpha1, alpha2);
		fadein_an.setDuration(duration);

		fadein_an.setStartOffset(startoffset);

		
		TranslateAnimation flyinanim = new TranslateAnimation(xFrom, xTo, yFrom,
				yTo);
		flyinanim.setDuration(duration);
		
		flyinanim.setStartOffset(startoffset);

		AnimationSet mainSet = DrawHelper.createAnimationSet(false, flyinanim,
				fadein_an);

		if (fillAfter) {
			mainSet.setFillAfter(true);
		}

		animVw.startAnimation(mainSet);

		if (alpha2 == 1f) {
			animVw.setVisibility(View.VISIBLE);
		} else if (alpha2 == 0f) {
			animVw.setVisibility(View.INVISIBLE);
		}

	}
}

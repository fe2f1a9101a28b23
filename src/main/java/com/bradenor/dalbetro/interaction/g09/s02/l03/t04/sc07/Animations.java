/*
 * Static helpers that start ready-made animations on a given view, combining translate, rotate,
 * scale and alpha steps with a caller-chosen duration and start offset. All but rotateFadeObject
 * build view animations, which move only the drawn image and not the view's layout position.
 * rotateFadeObject uses property animators that change the view's real rotationX and alpha. The
 * two blink methods repeat from an end listener, passing an incremented counter until it reaches
 * the target count. The methods share no state, and each call builds new animation objects.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc07;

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

public static void trans(final View animVw, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta,
						 int duration, int startOffset) {
	// Deltas are in pixels relative to the laid-out position. fillAfter keeps the final offset
	// drawn after the end, while the view's layout position and touch area stay where they were.
	Animation a = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
	a.setStartOffset(startOffset);
	a.setDuration(duration);
	a.setFillAfter(true);
	animVw.startAnimation(a);
}

	/**
	 * Runs a move and a spin with the same duration and offset; flag_x and flag_y are the end X
	 * and Y deltas in pixels.
	 */
	public static void rotateTrans(final View animVw,float fromDegree,float toDegree,float pivotX,float pivotY,int fromXDelta,
			int flag_x, int fromYDelta, int flag_y, int duration, int startOffset) {
		TranslateAnimation trans = new TranslateAnimation(fromXDelta, flag_x, fromYDelta, flag_y);
		trans.setDuration(duration);
		trans.setStartOffset(startOffset);
		// RELATIVE_TO_SELF makes the pivots fractions of the view's own size, so 0.5f, 0.5f spins
		// it about its centre.
		RotateAnimation rotate = new RotateAnimation(fromDegree,toDegree,Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF, pivotY);
		rotate.setDuration(duration);
		rotate.setStartOffset(startOffset);
		EditTextUtil.startAnimationSet(true, rotate, trans, true, animVw);
	}

/**
 * One blink cycle: the view fades in while moving from the start deltas to the flag deltas, then
 * blinkDelay ms after startOffset it fades back and moves home. The end listener repeats the cycle
 * while flag < targetCount, so flag 1 with targetCount 3 runs three cycles (flags 1, 2, 3).
 */
public static void transBlinkEffect(final View animVw, final int fromXDelta, final int flag_x, final int fromYDelta, final int flag_y,
		int startOffset, final int flag, final int targetCount, final int duration, final int blinkDelay) {
	
	AlphaAnimation a1 = new AlphaAnimation(0.0f, 1.0f);
	a1.setDuration(duration);
	AlphaAnimation a2 = SpriteHelper.alphaAnimate(a1, startOffset, 1.0f, 0.0f);
	a2.setDuration(duration);
	a2.setStartOffset(startOffset+blinkDelay);
	
	Animation translateA1 = new TranslateAnimation((float)fromXDelta,(float) flag_x, (float)fromYDelta, (float)flag_y);
	translateA1.setDuration(duration);
	translateA1.setStartOffset(startOffset);
	
	// Reverse of translateA1, taking the view from the flag deltas back to fromXDelta/fromYDelta.
	TranslateAnimation translateA2 = new TranslateAnimation((float)flag_x,(float) fromXDelta, (float)flag_y, (float)fromYDelta);
	translateA2.setDuration(duration);
	translateA2.setStartOffset(startOffset+blinkDelay);
	
	a2.setAnimationListener(new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The listener fires after the current cycle has finished rather than inside this
			// call, so the chain does not deepen the stack; every later cycle uses a fixed 400 ms
			// offset instead of the caller's startOffset.
			if(flag<targetCount) transBlinkEffect(animVw, fromXDelta, flag_x, fromYDelta, flag_y, 400, flag+1, targetCount, duration, blinkDelay);
		}
	});
	
	// false lets each child keep its own interpolator.
	AnimationSet set = new AnimationSet(false);
	set.addAnimation(a1);
	set.addAnimation(translateA1);
	
	ViewHelper.addAnimationsAndStart(set, a2, translateA2, animVw, set);
	
}

/**
 * Moves the view and fades it between the two alpha values over the same time span; isd_fillAfter
 * keeps the last frame drawn.
 */
public static void transFadeView(final View animVw, float input_alpha, float target_alpha, int fromXDelta, int fromYDelta, int flag_x, int flag_y,
					  int duration, int startOffset,boolean isd_fillAfter) {
				float curAlpha = input_alpha, nextAlpha = target_alpha;
				AlphaAnimation drawA1 = new AlphaAnimation(curAlpha, nextAlpha);
				drawA1.setDuration(duration);
				drawA1.setStartOffset(startOffset);

				TranslateAnimation translate = new TranslateAnimation(fromXDelta, flag_x, fromYDelta, flag_y);
				translate.setDuration(duration);
				translate.setStartOffset(startOffset);

				AnimationSet set = DrawHelper.createAnimationSet(false, translate, drawA1);
				if (isd_fillAfter) set.setFillAfter(true);
				animVw.startAnimation(set);
				// Visibility changes as soon as the animation starts, not when it ends, and only
				// for an exact target of 1 or 0; any other target leaves it unchanged.
				if(nextAlpha == 1.0f)animVw.setVisibility(View.VISIBLE);
				else if(nextAlpha == 0.0f)animVw.setVisibility(View.INVISIBLE);
			}

/**
 * Scales about a pivot given as fractions of the view's size while fading; the alpha arguments are
 * ints, so only whole values such as 0 and 1 can be passed.
 */
public static void scaleFade(View v,float fromFirst,float toFirst,float fromSecond,float toSecond,
			float pivotX,float pivotY,int alpha_first,int alpha_second,int duration,int startOffset) {
		ScaleAnimation scale = new ScaleAnimation(fromFirst,toFirst,fromSecond,toSecond,Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);

		AlphaAnimation animFade = new AlphaAnimation(alpha_first, alpha_second );
		AnimationSet aSet = new AnimationSet(true);
		// The duration is set on the set, and AnimationSet passes it to both children; true makes
		// them share one interpolator.
		aSet.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(aSet, startOffset , true, animFade);
		aSet.addAnimation(scale);
		v.startAnimation(aSet);


	}

	public static void rotateFadeObject(View v,int from,int to,float pivotX,float pivotY,int alpha_first,int alpha_second,int duration,int delay) {
		// rotationX tilts the view about its horizontal axis, in degrees; these property changes
		// remain at their end values after the animation.
		ObjectAnimator rotate=ObjectAnimator.ofFloat(v,"rotationX",from,to);
		androidx.appcompat.widget.UiHelper.setEaseInOut(rotate);
		ObjectAnimator fade=ObjectAnimator.ofFloat(v,"alpha",alpha_first,alpha_second);
		AnimatorSet imgAnim=new AnimatorSet();
		imgAnim.playTogether(rotate,fade);
		// Duration and start delay set on the AnimatorSet apply to both the rotation and the fade.
		imgAnim.setDuration(duration);
		imgAnim.setStartDelay(delay);
		imgAnim.start();

	}

/**
 * Blink without movement; flag counts cycles up to targetCount in the same way as
 * transBlinkEffect.
 */
public static void blinkEffect(final View animVw, int startOffset, final int flag, final int targetCount, int duration, final int blinkDelay) {
	AlphaAnimation a1 = new AlphaAnimation(0.0f, 1.0f);
	a1.setDuration(duration);
	AlphaAnimation a2 = SpriteHelper.alphaAnimate(a1, startOffset, 1.0f, 0.0f);
	a2.setDuration(duration);
	// Example: startOffset 0, duration 300, blinkDelay 500 puts the fade-in at 0–300 ms and this
	// second part at 500–800 ms; a blinkDelay below duration makes them overlap.
	a2.setStartOffset(startOffset+blinkDelay);
	a2.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Later cycles wait a fixed 400 ms before fading in again.
            if(flag<targetCount) blinkEffect(animVw, 400, flag+1, targetCount, duration, blinkDelay);
        }
    });
	
	AnimationSet set = new AnimationSet(false);
	set.addAnimation(a1);
	set.addAnimation(a2);
	animVw.startAnimation(set);
}

/**
 * Grows the view from nothing to 110% about its centre over 500 ms, then applies a second,
 * shrinking scale.
 */
public static void animatePopOutEffect(final View animVw, int delay) {
	ScaleAnimation a1 = new ScaleAnimation((float)0.0, (float)1.1, (float)0.0, (float)1.1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
	a1.setDuration(500);
	a1.setStartOffset(delay);
	a1.setFillAfter(true);
	ScaleAnimation a2 = new ScaleAnimation((float)1.0, (float)0.85, (float)1.0, (float)0.85, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
	a2.setDuration(250);
	// delay + 500 starts the shrink at the moment the 500 ms grow ends.
	AnimationSet aSet = ViewHelper.createDelayedAnimationSet(a2, delay+500, true,false);
	StyleHelper.addAnimationsAndStart(aSet, a1, a2, animVw, aSet);
}

/**
 * The int alphas limit this to fully clear (0) or opaque (1). The view becomes VISIBLE only when
 * alpha2 is 1 and INVISIBLE for any other value, and this happens as the animation starts.
 */
public static void fadeView(final View animVw, int alpha1, int alpha2, int duration, int startOffset) {
	Animation drawA1 = new AlphaAnimation (alpha1, alpha2);
	drawA1.setDuration(duration);
	drawA1.setStartOffset(startOffset);
	animVw.startAnimation(drawA1);
	
	if(alpha2 == 1) animVw.setVisibility(View.VISIBLE);
	else animVw.setVisibility(View.INVISIBLE);
	
}


}

/*
 * Static helpers that start animations on a given view, mostly by pairing alpha, translate, scale
 * or rotate animations under a shared duration and start offset. Most use the view Animation
 * classes, which change only how the view is drawn, so fill-after flags decide whether the end
 * pose stays on screen. rotateFadeObject instead uses property animators that change the view's
 * rotationX and alpha. The two blink helpers loop by restarting themselves from an end listener
 * until a counter reaches its maximum. Several methods hand the built animations to external
 * helpers to start them.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc10;

import app.helpers.ViewHelper;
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


public class Animations {
	/**
	 * Slides and fades together with the same duration and offset. The fade flag only controls
	 * fill-after, so with false the end transform is dropped when the animation finishes.
	 */
	public static void transFadeView(final View animVw, float fromAlpha, float toAlpha, int fromXDelta, int fromYDelta,int toXDelta, int toYDelta,int duration,int startOffset,boolean fade){
		AlphaAnimation anim1 = new AlphaAnimation(fromAlpha, toAlpha);
		anim1.setDuration(duration);
		anim1.setStartOffset(startOffset);
		TranslateAnimation anim;
		anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		AnimationSet as = DrawHelper.createAnimationSet(false, anim, anim1);
		if(fade==true){
			as.setFillAfter(true);
		}
		animVw.startAnimation(as);
		// Visibility is set at once, before any start offset elapses; because the float compare is
		// exact, a toAlpha other than 0 or 1 leaves visibility unchanged.
		if (toAlpha == 1) {
			animVw.setVisibility(View.VISIBLE);
		} else if (toAlpha == 0) {
			animVw.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Unlike transFadeView, any toAlpha other than 1 hides the view, and with no fill-after the
	 * alpha is not held after the animation ends.
	 */
	public static void fadeView(View animVw, int fromAlpha, int toAlpha,int duration, int startOffset) {
		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		animVw.startAnimation(anim);
		if (toAlpha == 1) {
			animVw.setVisibility(View.VISIBLE);
		} else {
			animVw.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Fill-after keeps the view drawn at the end offset, but as a view animation this does not
	 * move the view's layout position or touch area.
	 */
	public static void trans(View animVw, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration,int startOffset){
		TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		anim.setStartOffset(startOffset);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		animVw.startAnimation(anim);
	}

	/**
	 * Each cycle fades in while moving from the from-deltas to the to-deltas; after blinkDelay,
	 * anim1 and move2 run the reverse move. When anim1 ends, a new cycle starts with a fixed 400
	 * ms delay, so only the first cycle uses the caller's startDelay.
	 */
	public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta,
			final int startDelay, final int ctr, final int maxCtr, final int duration, final int blinkDelay){
		AlphaAnimation anim;
		anim = new AlphaAnimation(0, 1);
		anim.setDuration(duration);
		AlphaAnimation anim1 = SpriteHelper.alphaAnimate(anim, startDelay, 1, 0);
		anim1.setDuration(duration);
		anim1.setStartOffset(startDelay + blinkDelay);

		TranslateAnimation move1 = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		move1.setDuration(duration);
		move1.setStartOffset(startDelay);

		TranslateAnimation move2 = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
		move2.setDuration(duration);
		move2.setStartOffset(blinkDelay + startDelay);

		// Computed per call, so with ctr 0 and maxCtr 2 the cycles run with ctr 0, 1 and 2, three
		// in all, and the last one does not restart.
		final boolean repeat = ctr < maxCtr;

		anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (repeat) {
					transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta,400, ctr + 1, maxCtr, duration, blinkDelay);
				}
			}
		});
		// anim1 and move2 stay out of this set and are passed to ViewHelper separately.
		final AnimationSet as = new AnimationSet(false);
		as.addAnimation(anim);
		as.addAnimation(move1);
		ViewHelper.addAnimationsAndStart(as,anim1,move2,animVw,as);
	}

	/**
	 * Uses the same counter loop as transBlinkEffect without the movement: delay applies to the
	 * first cycle only, and later cycles use 400.
	 */
	public static void blinkEffect(final View animVw, final int delay, final int ctr, final int maxCtr, final int duration, final int blinkDelay) {
		AlphaAnimation anim;
		anim = new AlphaAnimation(0, 1);
		anim.setDuration(duration);
		AlphaAnimation anim1 = SpriteHelper.alphaAnimate(anim, delay, 1, 0);
		anim1.setDuration(duration);
		anim1.setStartOffset(delay + blinkDelay);

		final boolean repeat;
		repeat = ctr < maxCtr;
		anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (repeat) {
					blinkEffect(animVw, 400, ctr + 1, maxCtr, duration, blinkDelay);
				}
			}
		});
		final AnimationSet as = new AnimationSet(false);
		as.addAnimation(anim);
		as.addAnimation(anim1);
		animVw.startAnimation(as);
	}

	/**
	 * Pivots are fractions of the view's own size, so 0.5 and 0.5 scale about its centre. The set
	 * shares one interpolator, and the duration set on it applies to its children.
	 */
	public static void scaleFade(View animVw,float fromXScale, float toXScale,float fromYScale, float toYScale,float pivotX,float pivotY,int fromFadeAlpha,int toFadeAlpha,int duration,int startOffset){
		ScaleAnimation scale1 = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, pivotX,Animation.RELATIVE_TO_SELF, pivotY);
		AlphaAnimation fade = new AlphaAnimation(fromFadeAlpha, toFadeAlpha);
		AnimationSet as = new AnimationSet(true);
		as.setDuration(duration);
		// The start offset is passed only to this helper, together with the fade.
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(as, startOffset, true, fade);

		as.addAnimation(scale1);
		animVw.startAnimation(as);
	}

	/**
	 * The rotation pivot is relative to the view's size; both parts share duration and offset, so
	 * the view turns while it moves.
	 */
	public static void rotateTrans(View animVw, float fromDegree, float toDegree, float xPivot, float yPivot, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration, int startOffset){
		TranslateAnimation tAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		tAnim.setDuration(duration);
		tAnim.setStartOffset(startOffset);
		RotateAnimation rot = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, xPivot, Animation.RELATIVE_TO_SELF, yPivot);
		rot.setDuration(duration);
		rot.setStartOffset(startOffset);
		EditTextUtil.startAnimationSet(true,rot,tAnim,true,animVw);
	}

	public static void rotateFadeObject(View vw, int startRotateAngle, int finalRotateAngle, float fromValue, float toValue, int fromFadeValue, int toFadeValue, int duration, int startOffset) {
        // Property animators change the view's real rotationX and alpha, so the final values
        // persist after the set ends without any fill flag; only the rotation animator is passed
        // to the easing helper.
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(vw, "rotationX",new float[] { startRotateAngle, finalRotateAngle });
        androidx.appcompat.widget.UiHelper.setEaseInOut(rotateAnimation);
        ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(vw, "alpha",new float[] { fromFadeValue, toFadeValue });

        // The duration and start delay set on the AnimatorSet apply to both child animators
        // together.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimation, fadeAnimation);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startOffset);
        animatorSet.start();
    }

	/**
	 * With startOffset 200, the pop grows from nothing to 1.1 about the centre between 200 and 700
	 * ms, and fill-after holds it there. inAnim (1 to 0.85 over 250 ms) is handed to the helper
	 * with startOffset plus 500, which is 700, when the pop ends.
	 */
	public static void animatePopOutEffect(View animVw, int startOffset) {
		ScaleAnimation popUpAnim = new ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		popUpAnim.setDuration(500);
		popUpAnim.setStartOffset(startOffset);
		popUpAnim.setFillAfter(true);
		ScaleAnimation inAnim = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF,	0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		inAnim.setDuration(250);
		final AnimationSet as1 = ViewHelper.createDelayedAnimationSet(inAnim, startOffset + 500, true, false);
		StyleHelper.addAnimationsAndStart(as1, popUpAnim, inAnim, animVw, as1);
	}

}

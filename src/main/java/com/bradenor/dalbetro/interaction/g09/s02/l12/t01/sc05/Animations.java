/*
 * Static helpers that start tween animations on a View, either as one-off effects or, in the two
 * blink methods, as repeating cycles. Alpha, translate, scale and rotate animations are built with
 * the same duration and start offset and are then either started directly or passed to app helpers
 * that group and start them. The blink methods restart themselves from an end listener until a
 * counter reaches a limit. Only rotateFadeObject uses property animators, so its rotation and
 * alpha stay on the view after it finishes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc05;

import app.helpers.EditTextUtil;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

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


public class Animations {
    /**
     * Alpha values are ints, so in practice they are 0 or 1.
     */
    public static void fadeView(View view, int fromAlpha, int toAlpha, int duration, int startDelay) {
        AlphaAnimation alphaAnimation = new AlphaAnimation((float) fromAlpha, (float) toAlpha);
        alphaAnimation.setDuration((long) duration);
        alphaAnimation.setStartOffset((long) startDelay);
        view.startAnimation(alphaAnimation);
        // Visibility is set as soon as the animation starts, not when it ends. Only a target of
        // exactly 1 shows the view; any other value hides it.
        if (toAlpha == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The offsets are ordered as from-point then to-point. For example (0, 200dp, 0, 0) slides the
     * view up from 200dp below its place into position.
     */
    public static void transFadeView(View view, float fromAlpha, float toAlpha, int fromX, int fromY, int toX, int toY, int duration, int startDelay, boolean fillAfter) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        long durationMillis = (long) duration;
        alphaAnimation.setDuration(durationMillis);
        long delayMillis = (long) startDelay;
        alphaAnimation.setStartOffset(delayMillis);
        // The arguments are reordered here to match TranslateAnimation's (fromX, toX, fromY, toY)
        // order.
        TranslateAnimation translateAnimation = new TranslateAnimation((float) fromX, (float) toX, (float) fromY, (float) toY);
        translateAnimation.setDuration(durationMillis);
        translateAnimation.setStartOffset(delayMillis);
        AnimationSet animationSet = DrawHelper.createAnimationSet(false, translateAnimation, alphaAnimation);
        if (fillAfter) {
            animationSet.setFillAfter(true);
        }
        view.startAnimation(animationSet);
        // Visibility changes only for an exact 0 or 1 target. A partial alpha such as 0.5 leaves
        // it unchanged.
        if (toAlpha == 0.0f) {
            view.setVisibility(View.INVISIBLE);
        } else if (toAlpha == 1.0F) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike transFadeView, the parameters already follow TranslateAnimation's x-pair then y-pair
     * order.
     */
    public static void trans(View view, int fromX, int toX, int fromY, int toY, int duration, int startDelay) {
        Animation translateAnimation = new TranslateAnimation((float) fromX, (float) toX, (float) fromY, (float) toY);
        translateAnimation.setStartOffset((long) startDelay);
        translateAnimation.setDuration((long) duration);
        // Fill-after keeps the view drawn at its end offset instead of snapping back to where it
        // started.
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Each cycle fades in and then fades out after blinkDelay. The counter is checked once per
     * call, so counter 0 with repeatCount 2 runs cycles 0, 1 and 2, which is three blinks.
     */
    public static void blinkEffect(final View animVw, int startDelay, final int counter, final int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        long durationMillis = (long) duration;
        alphaAnimation.setDuration(durationMillis);
        Animation alphaAnimate = SpriteHelper.alphaAnimate(alphaAnimation, (long) startDelay, 1.0f, 0.0f);
        alphaAnimate.setDuration(durationMillis);
        alphaAnimate.setStartOffset((long) (blinkDelay + startDelay));
        // Fixed when the listener is built, so the next cycle's decision does not depend on later
        // state.
        final boolean enableListener = counter < repeatCount;
        // Restart the blink until the repeat count is reached
        alphaAnimate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    // Later cycles use a fixed 400 ms lead-in instead of the caller's startDelay.
                    Animations.blinkEffect(animVw, 400, counter + 1, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(alphaAnimate);
        animVw.startAnimation(animationSet);
    }

    /**
     * Same repeat rule as blinkEffect. The view moves from the first point to the second while
     * fading in, then moves back while fading out.
     */
    public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta, final int startDelay, final int counter, final int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        long durationMillis = (long) duration;
        alphaAnimation.setDuration(durationMillis);
        Animation alphaAnimate = SpriteHelper.alphaAnimate(alphaAnimation, (long) startDelay, 1.0f, 0.0f);
        alphaAnimate.setDuration(durationMillis);
        alphaAnimate.setStartOffset((long) (startDelay + blinkDelay));
        TranslateAnimation translateAnimation = new TranslateAnimation((float) fromXDelta, (float) toXDelta, (float) fromYDelta, (float) toYDelta);
        translateAnimation.setDuration(durationMillis);
        translateAnimation.setStartOffset((long) startDelay);
        // Swapping the from and to pairs returns the view to its starting offset, so each cycle
        // starts from the same place.
        TranslateAnimation reverseTranslateAnimation = new TranslateAnimation((float) toXDelta, (float) fromXDelta, (float) toYDelta, (float) fromYDelta);
        reverseTranslateAnimation.setDuration(durationMillis);
        // Shares the fade-out's offset so the return trip and the fade run together.
        reverseTranslateAnimation.setStartOffset((long) (startDelay + blinkDelay));
        final boolean enableListener = counter < repeatCount;
        // Restart the blink until the repeat count is reached
        alphaAnimate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    Animations.transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, counter + 1, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        StyleHelper.addAnimationsAndStart(animationSet, alphaAnimate, reverseTranslateAnimation, animVw, animationSet);
    }

    public static void scaleFade(View view, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, int fromAlpha, int toAlpha, int duration, int startDelay) {
        // A pivot type of 1 is Animation.RELATIVE_TO_SELF, so pivot values are fractions of the
        // view's size (0.5 is its centre).
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, 1, pivotX, 1, pivotY);
        AlphaAnimation alphaAnimation = new AlphaAnimation((float) fromAlpha, (float) toAlpha);
        // The set shares one interpolator across its children, and its duration is applied to the
        // children.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration((long) duration);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animationSet, startDelay, true, alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }

    public static void rotateTrans(View view, float fromDegrees, float toDegrees, float pivotX, float pivotY, int fromX, int toX, int fromY, int toY, int duration, int startDelay) {
        TranslateAnimation translateAnimation = new TranslateAnimation((float) fromX, (float) toX, (float) fromY, (float) toY);
        long durationMillis = (long) duration;
        translateAnimation.setDuration(durationMillis);
        long delayMillis = (long) startDelay;
        translateAnimation.setStartOffset(delayMillis);
        // The pivots are fractions of the view's own size, as in scaleFade.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, 1, pivotX, 1, pivotY);
        rotateAnimation.setDuration(durationMillis);
        rotateAnimation.setStartOffset(delayMillis);
        EditTextUtil.startAnimationSet(true, rotateAnimation, translateAnimation, true, view);
    }

    public static void rotateFadeObject(View view, int fromRotation, int toRotation, float pivotX, float pivotY, int fromAlpha, int toAlpha, int duration, int startDelay) {
        // Rotating about the X axis tips the view toward or away from the viewer instead of
        // spinning it flat.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotationX", new float[]{(float) fromRotation, (float) toRotation});
        androidx.appcompat.widget.UiHelper.setEaseInOut(rotationAnimator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{rotationAnimator, ObjectAnimator.ofFloat(view, "alpha", new float[]{(float) fromAlpha, (float) toAlpha})});
        // The duration and delay are set on the set, so both animators share one timing.
        animatorSet.setDuration((long) duration);
        animatorSet.setStartDelay((long) startDelay);
        animatorSet.start();
    }

    public static void animatePopOutEffect(View view, int startDelay) {
        // Grows the view from nothing to 110% about its centre over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setStartOffset((long) startDelay);
        scaleAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, 1, 0.5f, 1, 0.5f);
        scaleAnimation2.setDuration(250);
        // The shrink is scheduled for startDelay + 500, so it begins just as the grow ends.
        AnimationSet bounceSet = app.helpers.ViewHelper.createDelayedAnimationSet(scaleAnimation2, startDelay + 500, true, false);
        StyleHelper.addAnimationsAndStart(bounceSet, scaleAnimation, scaleAnimation2, view, bounceSet);
    }
}

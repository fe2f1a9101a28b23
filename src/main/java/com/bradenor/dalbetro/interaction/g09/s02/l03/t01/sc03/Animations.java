/*
 * Static helpers that start animations on a view. Most build android.view.animation objects
 * (translate, rotate, scale, alpha) and start them, sometimes through shared helper classes.
 * rotateFadeObject instead uses property animators that change the view's real rotationX and
 * alpha. The blink helpers restart themselves from their fade's end callback until a count is
 * reached, and nothing is stored between calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t01.sc03;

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
     * Deltas are in pixels, and fillAfter holds the end offset; the view's layout position and
     * touch area do not move.
     */
    public static void trans(View targetView, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration, int startOffset) {
        final TranslateAnimation ani = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        ani.setStartOffset(startOffset);
        ani.setDuration(duration);
        ani.setFillAfter(true);

        targetView.startAnimation(ani);

    }

    /**
     * Rotation pivots are fractions of the view's size; for example, 0.5 and 0.5 spin the view
     * about its center. Rotation and translation share one duration and delay.
     */
    public static void rotateTrans(final View targetView, float fromDeg, float toDeg, float pivotXVal, float pivotYVal, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration, int delay) {
        final TranslateAnimation tranAni = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        tranAni.setDuration(duration);
        tranAni.setStartOffset(delay);

        final RotateAnimation rotateAni = new RotateAnimation(fromDeg, toDeg, Animation.RELATIVE_TO_SELF, pivotXVal, Animation.RELATIVE_TO_SELF, pivotYVal);
        rotateAni.setDuration(duration);
        rotateAni.setStartOffset(delay);

        EditTextUtil.startAnimationSet(true, rotateAni, tranAni, true, targetView);
    }

    /**
     * One cycle fades in over duration from the start, then fades out starting at delayTime +
     * blinkDelay. enableListener is fixed when the cycle is built, so when the fade ends, a new
     * cycle with delayTime 400 and count + 1 starts only if count < repeatCount. For example,
     * count 0 with repeatCount 2 runs cycles for counts 0, 1 and 2, three in all; a count at or
     * above repeatCount gives a single cycle.
     */
    public static void blinkEffect(final View animVw, final int delayTime, int count, final int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation blinkAnim = new AlphaAnimation(0.0f, 1.0f);
        blinkAnim.setDuration(duration);

        Animation fadeAnim = SpriteHelper.alphaAnimate(blinkAnim, delayTime, 1.0f, 0.0f);
        fadeAnim.setDuration(duration);
        fadeAnim.setStartOffset(delayTime + blinkDelay);

        // Restart the blink until repeatCount is reached
        final int ctrVal = count + 1;
        final boolean enableListener = count < repeatCount;
        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    blinkEffect(animVw, 400, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(blinkAnim);
        animSet.addAnimation(fadeAnim);

        animVw.startAnimation(animSet);
    }

    /**
     * Follows the same cycle and repeat rule as blinkEffect, with a move added. The view slides
     * from the from deltas to the to deltas starting at delayTime, then back starting at delayTime
     * + blinkDelay alongside the fade out. Each repeat reuses the same deltas.
     */
    public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta, final int delayTime, int count, final int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation blinkAnim = new AlphaAnimation(0.0f, 1.0f);
        blinkAnim.setDuration(duration);

        AlphaAnimation fadeAnim = SpriteHelper.alphaAnimate(blinkAnim, delayTime, 1.0f, 0.0f);
        fadeAnim.setDuration(duration);
        fadeAnim.setStartOffset(delayTime + blinkDelay);

        Animation transAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        transAnim.setDuration(duration);
        transAnim.setStartOffset(delayTime);

        TranslateAnimation transBack = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
        transBack.setDuration(duration);
        transBack.setStartOffset(delayTime + blinkDelay);

        final int ctrVal = count + 1;
        final boolean enableListener = count < repeatCount;
        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(blinkAnim);
        animSet.addAnimation(transAnim);

        ViewHelper.addAnimationsAndStart(animSet, fadeAnim, transBack, animVw, animSet);
    }

    /**
     * Duration is set on the set, which pushes it down to its children. The delay and fill flag go
     * to the common ViewHelper with the alpha only. The alpha ends are ints, so only whole values
     * such as 0 and 1 fit.
     */
    public static void scaleFade(final View targetView, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, float pivotXVal, float pivotYVal, int fromAlpha, int toAlpha, int duration, int delay) {
        ScaleAnimation scaleAni = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY, Animation.RELATIVE_TO_SELF, pivotXVal, Animation.RELATIVE_TO_SELF, pivotYVal);
        AlphaAnimation alphaAni = new AlphaAnimation(fromAlpha, toAlpha);

        AnimationSet animSet = new AnimationSet(true);
        animSet.setDuration(duration);

        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animSet, delay, true, alphaAni);

        animSet.addAnimation(scaleAni);

        targetView.startAnimation(animSet);
    }

    /**
     * Parameters arrive as from X, from Y, to X, to Y and are reordered for TranslateAnimation.
     * Visibility changes at once, not at the end: VISIBLE for toAlpha 1.0, INVISIBLE for 0.0, and
     * unchanged for any other value.
     */
    public static void transFadeView(final View targetView, float fromAlpha, float toAlpha, int fromXDelta, int fromYDelta, int toXDelta, int toYDelta, int duration, int startOffset, boolean fillEnable) {
        AlphaAnimation anim1 = new AlphaAnimation(fromAlpha, toAlpha);
        anim1.setDuration(duration);
        anim1.setStartOffset(startOffset);

        TranslateAnimation transAni = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        transAni.setDuration(duration);
        transAni.setStartOffset(startOffset);

        AnimationSet animSet = DrawHelper.createAnimationSet(false, transAni, anim1);
        if (fillEnable) {
            animSet.setFillAfter(true);
        }

        targetView.startAnimation(animSet);

        if (toAlpha == 1.0f) {
            targetView.setVisibility(View.VISIBLE);
        } else if (toAlpha == 0.0f) {
            targetView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the other helpers, this sets the view's real rotationX and alpha, which persist after
     * the run. Alpha animates from fromRotY to toRotY, and the set's duration and start delay
     * apply to both animators.
     */
    public static void rotateFadeObject(final View targetObj, int fromRotX, int toRotX, float fromAlphaX, float toAlphaX, int fromRotY, int toRotY, int duration, int delay) {
        ObjectAnimator rotX = ObjectAnimator.ofFloat(targetObj, "rotationX", fromRotX, toRotX);
        androidx.appcompat.widget.UiHelper.setEaseInOut(rotX);

        ObjectAnimator fadeAni = ObjectAnimator.ofFloat(targetObj, "alpha", fromRotY, toRotY);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(rotX, fadeAni);
        animSet.setDuration(duration);
        animSet.setStartDelay(delay);
        animSet.start();
    }

    /**
     * Visibility is set at once, not when the fade ends: VISIBLE when toAlpha is 1, INVISIBLE for
     * any other value.
     */
    public static void fadeView(final View targetView, int fromAlpha, int toAlpha, int duration, int delay) {
        Animation aniAlpha = new AlphaAnimation(fromAlpha, toAlpha);
        aniAlpha.setDuration(duration);
        aniAlpha.setStartOffset(delay);

        targetView.startAnimation(aniAlpha);
        int visibility = (toAlpha == 1) ? View.VISIBLE : View.INVISIBLE;
        targetView.setVisibility(visibility);
    }

    /**
     * Grows from 0 to 1.1 about the center over 500 ms. A 250 ms scale from 1.0 to 0.85 is then
     * given delay + 500, so it begins as the grow ends. For example, delay 200 grows from 200 to
     * 700 ms and shrinks from 700 ms.
     */
    public static void animatePopOutEffect(View v, int delay) {
        ScaleAnimation ani = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ani.setDuration(500);
        ani.setStartOffset(delay);
        ani.setFillAfter(true);

        ScaleAnimation an2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an2.setDuration(250);
        AnimationSet animSet = ViewHelper.createDelayedAnimationSet(an2, delay + 500, true, false);

        StyleHelper.addAnimationsAndStart(animSet, ani, an2, v, animSet);
    }
}

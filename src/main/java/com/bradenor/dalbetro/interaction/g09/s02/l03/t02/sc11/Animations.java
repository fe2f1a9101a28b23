/*
 * Static helpers that build and start animations on a View: translate, rotate, scale and alpha
 * effects, mostly as android.view.animation sets, with one using ObjectAnimator property
 * animators. Each call sets its own durations and start offsets, so callers stagger effects by
 * passing different offsets. blinkEffect and transBlinkEffect repeat by calling themselves from
 * the fade-out's end listener until the counter reaches the maximum. fadeView and transFadeView
 * also set the view's visibility right after starting, without waiting for the animation to end.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc11;

import app.helpers.DrawHelper;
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

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import app.helpers.SpriteHelper;

public class Animations {

    /**
     * Moves the view by the given pixel deltas after the offset; fill-after keeps it drawn at the
     * end position, though with view animations its layout and touch area stay where they were.
     */
    public static void trans(View animVw, int fromXDelta, int toXDelta,
                             int fromYDelta, int toYDelta, int duration, int offset) {
        Animation scaleAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        scaleAnim.setStartOffset(offset);
        scaleAnim.setDuration(duration);
        scaleAnim.setFillAfter(true);
        animVw.startAnimation(scaleAnim);
    }

    public static void rotateTrans(View animVw, float fromDegree, float toDegree,
            float pivotXValue, float pivotYValue, int fromXDelta, int toXDelta,
            int fromYDelta, int toYDelta, int duration, int offset) {

        boolean fillAfterVal = true;

        // Translation and rotation share duration and offset so they run in step.
        TranslateAnimation tAnim = new TranslateAnimation(fromXDelta, toXDelta,
                fromYDelta, toYDelta);
        tAnim.setDuration(duration);
        tAnim.setStartOffset(offset);

        // Pivots are fractions of the view's own size, so 0.5f, 0.5f turns about its centre.
        RotateAnimation rAnim = new RotateAnimation(fromDegree, toDegree,
                RotateAnimation.RELATIVE_TO_SELF, pivotXValue,
                RotateAnimation.RELATIVE_TO_SELF, pivotYValue);

        rAnim.setDuration(duration);
        rAnim.setStartOffset(offset);
        EditTextUtil.startAnimationSet(fillAfterVal, rAnim, tAnim, fillAfterVal, animVw);
    }

    /**
     * Two-stage pop: the view grows from nothing to 110% over 500 ms, then a 250 ms scale to 85%
     * is scheduled at startOffset + 500 so it begins when the first ends; with startOffset 200 the
     * grow runs 200–700 ms and the shrink 700–950 ms.
     */
    public static void animatePopOutEffect(View animVw, int startOffset) {
        ScaleAnimation animation1 =  new ScaleAnimation(0.0f, 1.1f,
                0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(500);
        animation1.setStartOffset(startOffset);
        animation1.setFillAfter(true);

        ScaleAnimation animation2 = new ScaleAnimation(1f, 0.85f,
                1f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(250);

        AnimationSet animationSet = app.helpers.ViewHelper.createDelayedAnimationSet(animation2, startOffset + 500, true, false);

        StyleHelper.addAnimationsAndStart(animationSet, animation1, animation2, animVw, animationSet);
    }

    public static void transBlinkEffect(View animVw, final int fromXDelta, final int toXDelta,
                                        final int fromYDelta, final int toYDelta, int startOffset, final int ctrVal, final int maxVal, final int duration, final int mOffset) {

        final boolean enableListener;

        // Decided once per round: the round with ctrVal equal to maxVal is the last, so ctrVal 0
        // and maxVal 3 give four rounds in total.
        if(ctrVal < maxVal)
            enableListener = true;
        else
            enableListener = false;

        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setDuration(duration);
        AlphaAnimation alphaOut = SpriteHelper.alphaAnimate(alphaIn, startOffset, 1.0f, 0.0f);
        alphaOut.setDuration(duration);
        alphaOut.setStartOffset(startOffset + mOffset);

        // Moves out while fading in; transAnim2 below uses the reversed deltas and the fade-out's
        // offset, so the view returns while fading out.
        Animation transAnim1 = new TranslateAnimation(fromXDelta, toXDelta,
                fromYDelta, toYDelta);
        transAnim1.setDuration(duration);
        transAnim1.setStartOffset(startOffset);

        Animation transAnim2 = new TranslateAnimation(toXDelta, fromXDelta,
                toYDelta, fromYDelta);
        transAnim2.setDuration(duration);
        transAnim2.setStartOffset(startOffset + mOffset);

        // The fade-out ends last in the round, so its end starts the next round, which uses a
        // fixed 400 ms offset instead of the caller's startOffset.
        alphaOut.setAnimationListener(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(enableListener) {
                    transBlinkEffect(animVw, fromXDelta, toXDelta,
                            fromYDelta, toYDelta, 400, ctrVal + 1, maxVal, duration, mOffset);
                }

            }
        });

        // false: each child keeps its own interpolator instead of sharing one.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaIn);
        animationSet.addAnimation(transAnim1);

        app.helpers.ViewHelper.addAnimationsAndStart(animationSet, alphaOut, (TranslateAnimation) transAnim2, animVw, animationSet);
    }

    /**
     * Scales about a pivot given as fractions of the view's size while fading; the int alphas are
     * widened to float, so only 0 and 1 give the two ends.
     */
    public static void scaleFade(View animVw, float fromX, float toX, float fromY, float toY,
                                 float pivotX, float pivotY, int fromAlpha, int toAlpha,
                                 int duration, int offset) {
        Animation scaleAnim = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);

        AnimationSet animationSet = new AnimationSet(true);
        // Set on an AnimationSet, the duration also applies to every child, so scale and alpha
        // take the same time.
        animationSet.setDuration(duration);
        ViewHelper.addAlphaToSet(animationSet, offset, true, (AlphaAnimation) alphaAnim);
        animationSet.addAnimation(scaleAnim);
        animVw.startAnimation(animationSet);
    }

    /**
     * Property animators change the view's real rotationX and alpha, so the end values stay after
     * the animation with no fill-after; rotationX is in degrees about the horizontal axis.
     */
    public static void rotateFadeObject(View animVw, int fromX, int toX, float pivotX,
                                        float pivotY, int fromAlpha, int toAlpha, int duration, int offset) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(animVw, "rotationX", fromX, toX);
        androidx.appcompat.widget.UiHelper.setEaseInOut(animator1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(animVw, "alpha", fromAlpha, toAlpha);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }

    /**
     * Same round chaining as transBlinkEffect without movement; with startOffset 0, duration 300
     * and mOffset 500 a round fades in over 0–300 ms and out over 500–800 ms.
     */
    public static void blinkEffect(View animVw, int startOffset, final int ctrVal, final int maxVal
            , final int duration, final int mOffset) {

        final boolean enableListener;

        if(ctrVal < maxVal)
            enableListener = true;
        else
            enableListener = false;

        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setDuration(duration);
        AlphaAnimation alphaOut = SpriteHelper.alphaAnimate(alphaIn, startOffset, 1.0f, 0.0f);
        alphaOut.setDuration(duration);
        alphaOut.setStartOffset(startOffset + mOffset);

        alphaOut.setAnimationListener(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(enableListener) {
                    blinkEffect(animVw, 400, ctrVal + 1, maxVal, duration, mOffset);
                }

            }
        });

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaIn);
        animationSet.addAnimation(alphaOut);
        animVw.startAnimation(animationSet);
    }

    public static void fadeView(View animVw, int fromAlpha, int toAlpha, int duration, int offset) {
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(offset);
        animVw.startAnimation(alphaAnim);
        // Any toAlpha other than 1 leaves the view INVISIBLE.
        animVw.setVisibility(toAlpha == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Delta arguments come as fromX, fromY, toX, toY and are reordered below into
     * TranslateAnimation's fromX, toX, fromY, toY order.
     */
    public static void transFadeView(View animVw, float fromAlpha, float toAlpha,
                                     int fromXDelta, int fromYDelta, int toXDelta, int toYDelta, int duration, int offset, boolean isFillAfter) {
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(offset);
        Animation transAnim = new TranslateAnimation(fromXDelta, toXDelta,
                fromYDelta, toYDelta);
        transAnim.setDuration(duration);
        transAnim.setStartOffset(offset);
        AnimationSet animSet = DrawHelper.createAnimationSet(false, (TranslateAnimation) transAnim, (AlphaAnimation) alphaAnim);
        if (isFillAfter) {
            animSet.setFillAfter(true);
        }
        animVw.startAnimation(animSet);
        // Only exact 1 or 0 change visibility; an in-between toAlpha keeps the current visibility.
        if (toAlpha == 1) {
            animVw.setVisibility(View.VISIBLE);
        } else if (toAlpha == 0) {
            animVw.setVisibility(View.INVISIBLE);
        }
    }
}

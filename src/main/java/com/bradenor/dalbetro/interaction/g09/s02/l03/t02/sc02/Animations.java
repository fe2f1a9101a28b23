/*
 * Static helpers that start one-shot view animations with a duration and a start delay, used by
 * this package's screens to stage entrances and blinks. rotateFadeObject uses property animators,
 * which change the view's real rotation and alpha. The other methods use view animations, which
 * only change how the view is drawn and leave its layout position and touch area in place.
 * fadeView and transFadeView also set visibility when the animation starts, and the two blink
 * methods repeat by calling themselves from an end listener.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc02;

import app.helpers.DrawHelper;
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

import app.helpers.EditTextUtil;

public class Animations {

    public static void rotateFadeObject(View vw, int fromDegree, int toDegree, float px, float py, int alphaFrom, int alphaTo, int duration, int startOffset) {
        ObjectAnimator obj = ObjectAnimator.ofFloat(vw, "rotationX", fromDegree, toDegree);
        androidx.appcompat.widget.UiHelper.setEaseInOut(obj);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(vw, "alpha", alphaFrom, alphaTo);

        AnimatorSet set = new AnimatorSet();

        set.playTogether(obj, alpha);
        // Duration and delay set on the AnimatorSet apply to both animators, so the flip about the
        // horizontal axis and the fade run in step.
        set.setDuration(duration);
        set.setStartDelay(startOffset);
        set.start();
    }

    public static void rotateTrans(View vw, float fromDegree, float toDegree, float px, float py, int fromXDiff, int toXDiff,
                                   int fromYDiff, int toYDiff, int duration, int startOffset) {
        TranslateAnimation trans = new TranslateAnimation(fromXDiff, toXDiff, fromYDiff, toYDiff);
        trans.setDuration(duration);
        trans.setStartOffset(startOffset);

        // RELATIVE_TO_SELF makes px and py fractions of the view's own size, so 0.5f, 0.5f pivots
        // on its centre; the translation deltas are in pixels.
        RotateAnimation rot = new RotateAnimation(fromDegree, toDegree, RotateAnimation.RELATIVE_TO_SELF, px,
                RotateAnimation.RELATIVE_TO_SELF, py);
        rot.setDuration(duration);
        rot.setStartOffset(startOffset);

        EditTextUtil.startAnimationSet(true, rot, trans, true, vw);
    }

    public static void scaleFade(View vw, float fromXScale, float toXscale, float fromYscale, float toYscale, float px, float py, int fromAlpha, int toAlpha, int duration, int startOffset) {
        ScaleAnimation scale = new ScaleAnimation(fromXScale, toXscale, fromYscale, toYscale, Animation.RELATIVE_TO_SELF, px,
                Animation.RELATIVE_TO_SELF, py);

        // AlphaAnimation expects 0..1, so integer alphas can only ask for fully transparent (0) or
        // fully opaque (1) ends.
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);

        // true makes the children share the set's interpolator, and the duration set here is
        // pushed to every child, so scale and fade take equal time.
        AnimationSet set = new AnimationSet(true);
        set.setDuration(duration);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set, startOffset, true, alpha);
        set.addAnimation(scale);

        vw.startAnimation(set);
    }

    public static void trans(View view, int fromXDiff, int toXDiff, int fromYDiff, int toYDiff, int duration, int startOffset) {
        Animation anim = new TranslateAnimation(fromXDiff, toXDiff, fromYDiff, toYDiff);
        anim.setStartOffset(startOffset);
        anim.setDuration(duration);
        // fillAfter keeps the view drawn at its end offset, while its layout position and touch
        // area stay where they were.
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }


    public static void fadeView(View vw, int fromAlpha, int toAlpha, int duration, int startOffset) {
        AlphaAnimation al = new AlphaAnimation(fromAlpha, toAlpha);
        al.setDuration(duration);
        al.setStartOffset(startOffset);
        vw.startAnimation(al);

        // Visibility changes when the animation is scheduled, not when it ends; any toAlpha other
        // than 1 gives INVISIBLE.
        vw.setVisibility(toAlpha == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fades the view in, fades it out through alphaAnim2 after alphaFrom + blinkDelay ms, and
     * repeats from alphaAnim2's end listener. With count 0 and repeatCount 2, calls run at counts
     * 0, 1 and 2 and the last stops because 2 < 2 is false, giving three blinks. Every repeat
     * passes 400 as alphaFrom.
     */
    public static void blinkEffect(final View animVw, int alphaFrom, final int count, int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(duration);

        final Animation alphaAnim2 = SpriteHelper.alphaAnimate(alphaAnim, alphaFrom, 1, 0);
        alphaAnim2.setDuration(duration);
        alphaAnim2.setStartOffset(alphaFrom+blinkDelay);

        // Evaluated before the animation starts, so the cycle that reaches repeatCount still plays
        // but schedules no further cycle.
        final int ctrVal= count+1;
        final boolean enableListener= count< repeatCount;

        alphaAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if(enableListener){
                    blinkEffect(animVw, 400, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // false lets each child keep its own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(alphaAnim2);

        animVw.startAnimation(animSet);
    }

    /**
     * Grows the view from nothing to 110% around its centre over 500 ms, then shrinks it from 1.0
     * to 0.85 over 250 ms. The shrink's set gets startOffset + 500, the moment the growth ends;
     * with startOffset 200, growth runs from 200 to 700 ms.
     */
    public static void animatePopOutEffect(View vw, int startOffset){
        ScaleAnimation anim1 = new ScaleAnimation(0, 1.1f, 0, 1.1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(500);
        anim1.setStartOffset(startOffset);
        anim1.setFillAfter(true);

        ScaleAnimation anim2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim2.setDuration(250);
        final AnimationSet set = ViewHelper.createDelayedAnimationSet(anim2, startOffset + 500, true, false);


        StyleHelper.addAnimationsAndStart(set, anim1, anim2,
                vw, set);
    }

    /**
     * Same cycle and repeat rule as blinkEffect, plus a slide. trans moves the view from the
     * from-deltas to the to-deltas after alphaFrom ms, and trans2 slides it back at alphaFrom +
     * blinkDelay, alongside the fade-out.
     */
    public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta, int alphaFrom, final int count, int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(duration);

        final Animation alphaAnim2 = SpriteHelper.alphaAnimate(alphaAnim, alphaFrom, 1, 0);
        alphaAnim2.setDuration(duration);
        alphaAnim2.setStartOffset(alphaFrom+blinkDelay);

        Animation trans = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        trans.setDuration(duration);
        trans.setStartOffset(alphaFrom);

        final Animation trans2 = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
        trans2.setDuration(duration);
        trans2.setStartOffset(alphaFrom+blinkDelay);

        final int ctrVal= count+1;
        final boolean enableListener= count< repeatCount;

        alphaAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(enableListener){
                    transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(trans);
        // The cast needs SpriteHelper.alphaAnimate to return an AlphaAnimation; any other type
        // throws ClassCastException here.
        ViewHelper.addAnimationsAndStart(animSet, (AlphaAnimation) alphaAnim2, (TranslateAnimation) trans2,
                animVw, animSet);

    }

    /**
     * Parameters run from X, from Y, to X, to Y; the TranslateAnimation below takes from X, to X,
     * from Y, to Y.
     */
    public static void transFadeView(View vw, float fromAlpha, float toAlpha, int fromXDiff, int fromYDiff, int toXDiff, int toYDiff, int duration, int startOffset, boolean fillAfter) {

        AlphaAnimation al= new AlphaAnimation(fromAlpha, toAlpha);
        al.setDuration(duration);
        al.setStartOffset(startOffset);

        TranslateAnimation trans= new TranslateAnimation(fromXDiff, toXDiff, fromYDiff, toYDiff);
        trans.setDuration(duration);
        trans.setStartOffset(startOffset);

        AnimationSet set= DrawHelper.createAnimationSet(false, trans, al);
        if(fillAfter){
            set.setFillAfter(true);
        }

        vw.startAnimation(set);

        // Only exact targets of 0 and 1 change visibility; a partial target such as 0.5f leaves it
        // as it was.
        if(toAlpha== 1){
            vw.setVisibility(View.VISIBLE);
        }
        else if(toAlpha== 0){
            vw.setVisibility(View.INVISIBLE);
        }

    }
}

/*
 * Static helpers that animate a given View from caller-supplied durations, delays and from/to
 * values, sharing no state between calls. All but rotateFadeObject use android.view.animation,
 * which changes only how the view is drawn; rotateFadeObject uses property animators that change
 * the view's real rotationX and alpha. The two blink methods restart themselves from an end
 * listener, counting up to a repeat limit, so a blink sequence continues after the call returns.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc03;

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
     * Grows the view from nothing to 110% about its centre over 500 ms, then runs a 250 ms shrink
     * from scale 1.0 to 0.85; dly delays the whole effect.
     */
    public static void animatePopOutEffect(View thisVw, int dly)
    {
        ScaleAnimation sanim1 = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        sanim1.setDuration(500);
        sanim1.setStartOffset(dly);
        sanim1.setFillAfter(true);

        ScaleAnimation sanim2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        sanim2.setDuration(250);

        // 500 + dly is when sanim1 ends (it starts at dly and lasts 500 ms), so the shrink is
        // timed to follow the grow; dly 200 gives 700.
        AnimationSet asn2 = ViewHelper.createDelayedAnimationSet(sanim2, 500 + dly, true, false);

        StyleHelper.addAnimationsAndStart(asn2, sanim1, sanim2, thisVw, asn2);

    }

    /**
     * Fades in over dur ms, fades out from dly + blinkDly ms, and runs again while counter is
     * below repeatCount: counter 0 with repeatCount 2 plays three blinks, since runs 0 and 1
     * schedule another and run 2 does not.
     */
    public static void blinkEffect(final View animVw, int dly, final int counter, final int repeatCount, final int dur, final int blinkDly) {

        // No start offset, so the fade-in begins at once; only the fade-out waits.
        AlphaAnimation initAnim1 = new AlphaAnimation(0.0f, 1.0f);
        initAnim1.setDuration(dur);

        Animation blinkAnim = SpriteHelper.alphaAnimate(initAnim1, dly, 1.0f, 0.0f);
        blinkAnim.setDuration(dur);
        blinkAnim.setStartOffset(dly + blinkDly);

        // Fixed per call and captured by the listener, so each run checks its own counter.
        final boolean canRepeat = counter < repeatCount ? true : false;

        blinkAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (canRepeat) {
                    // Later runs use a fixed 400 ms delay instead of the caller's dly.
                    blinkEffect(animVw, 400, counter + 1, repeatCount, dur, blinkDly);
                }

            }

        });


        AnimationSet blinkEffectSet = new AnimationSet(false);
        blinkEffectSet.addAnimation(initAnim1);
        blinkEffectSet.addAnimation(blinkAnim);

        animVw.startAnimation(blinkEffectSet);
    }

    public static void fadeView(View thisVw, int from, int to, int dur, int dly) {
        Animation fadeOutAnim = new AlphaAnimation(from, to);
        fadeOutAnim.setDuration(dur);
        fadeOutAnim.setStartOffset(dly);

        thisVw.startAnimation(fadeOutAnim);

        // Visibility is set as soon as the animation starts, not when it ends: to == 1 gives
        // VISIBLE, anything else INVISIBLE.
        if (to == 1) {
            thisVw.setVisibility(View.VISIBLE);
        } else {
            thisVw.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tilts the view about its horizontal axis from fromV to toV degrees while fading alpha, both
     * over duration ms after startDelay; the end values stay on the view afterwards.
     */
    public static void rotateFadeObject(View v, int fromV, int toV, float pivotX, float pivotY,
                                        int fromAlpha, int toAlpha, int duration, int startDelay) {
        ObjectAnimator rotateObjectAnim = ObjectAnimator.ofFloat(v, "rotationX", fromV, toV);
        androidx.appcompat.widget.UiHelper.setEaseInOut(rotateObjectAnim);

        ObjectAnimator alphaObjectAnim = ObjectAnimator.ofFloat(v, "alpha", fromAlpha, toAlpha);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(rotateObjectAnim, alphaObjectAnim);
        animSet.setDuration(duration);
        animSet.setStartDelay(startDelay);

        animSet.start();
    }

    /**
     * Moves the view by pixel offsets while rotating it; pivotX and pivotY are fractions of the
     * view's own size, so 0.5, 0.5 turns it about its centre. Both parts share dur and dly.
     */
    public static void rotateTrans(View thisVw,
                                   float rotFrom, float rotTo,
                                   float pivotX, float pivotY,
                                   int fromX, int toX,
                                   int fromY, int toY,
                                   int dur, int dly) {
        TranslateAnimation transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
        transAnim.setDuration(dur);
        transAnim.setStartOffset(dly);

        RotateAnimation rotAnim = new RotateAnimation(rotFrom, rotTo, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        rotAnim.setDuration(dur);
        rotAnim.setStartOffset(dly);

        EditTextUtil.startAnimationSet(true, rotAnim, transAnim, true, thisVw);
    }

    /**
     * Scales and fades together; pivots are fractions of the view's size, and the set's true flag
     * and setDuration give both children one interpolator and the same dur.
     */
    public static void scaleFade(View thisVw, float fromX, float toY, float fromY, float toX,
                                 float pivotX, float pivotY, int fromA, int toA, int dur, int dly) {
        ScaleAnimation scaleAnim = new ScaleAnimation(fromX, toY, fromY, toX,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        AlphaAnimation alphaAnim = new AlphaAnimation(fromA, toA);

        AnimationSet animSet = new AnimationSet(true);
        animSet.setDuration(dur);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animSet, dly, true, alphaAnim);
        animSet.addAnimation(scaleAnim);
        thisVw.startAnimation(animSet);
    }

    /**
     * fillAfter keeps the view drawn at its end offset after the slide, while its layout position
     * stays the same.
     */
    public static void trans(View thisVw, int fromX, int toY, int fromY, int toX, int dur, int dly)
    {
        Animation transAnim = new TranslateAnimation(fromX, toY, fromY, toX);
        transAnim.setStartOffset(dly);
        transAnim.setDuration(dur);
        transAnim.setFillAfter(true);
        thisVw.startAnimation(transAnim);
    }

    /**
     * Blink plus slide: the view fades in while moving from (fromX, fromY) to (toX, toY), then
     * from dly + blinkDly fades out while moving back. It repeats like blinkEffect, later runs
     * with a 400 ms delay.
     */
    public static void transBlinkEffect(final View animVw, final int fromX, final int toX,
                                        final int fromY, final int toY, int dly,
                                        final int counter, final int repeatCount,
                                        final int dur, final int blinkDly)
    {

        AlphaAnimation initAnim1 = new AlphaAnimation(0.0f, 1.0f);
        initAnim1.setDuration(dur);

        AlphaAnimation blinkAnim = SpriteHelper.alphaAnimate(initAnim1, dly, 1.0f, 0.0f);
        blinkAnim.setDuration(dur);
        blinkAnim.setStartOffset(dly + blinkDly);

        final Animation transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
        transAnim.setDuration(dur);
        transAnim.setStartOffset(dly);

        // The reverse of transAnim, sharing the fade-out's offset so the return slide and fade-out
        // start together.
        final TranslateAnimation transAnim2 = new TranslateAnimation(toX, fromX, toY, fromY);
        transAnim2.setDuration(dur);
        transAnim2.setStartOffset(dly + blinkDly);

        final boolean canRepeat = counter < repeatCount ? true : false;

        blinkAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (canRepeat) {
                    transBlinkEffect(animVw, fromX, toX, fromY, toY, 400, counter + 1, repeatCount, dur, blinkDly);
                }

            }

        });

        AnimationSet fadeTransAnimSet = new AnimationSet(false);
        fadeTransAnimSet.addAnimation(initAnim1);
        fadeTransAnimSet.addAnimation(transAnim);

        ViewHelper.addAnimationsAndStart(fadeTransAnimSet, blinkAnim, transAnim2, animVw, fadeTransAnimSet);
    }

    public static void transFadeView(View thisVw, float initA, float toA, int fromX, int fromY,
                                     int toX, int toY, int dur, int dly, boolean fillAfter)
    {
        AlphaAnimation fadeInAnim = new AlphaAnimation(initA, toA);
        fadeInAnim.setDuration(dur);
        fadeInAnim.setStartOffset(dly);

        TranslateAnimation transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
        transAnim.setDuration(dur);
        transAnim.setStartOffset(dly);

        AnimationSet transFadeAnimSet = DrawHelper.createAnimationSet(false, transAnim, fadeInAnim);

        // Otherwise the view is drawn as before once the animation ends.
        if (fillAfter)
        {
            transFadeAnimSet.setFillAfter(true);
        }

        thisVw.startAnimation(transFadeAnimSet);

        // Visibility changes only for exactly 1.0 or 0.0, right after starting; a target like 0.5
        // leaves it as it was.
        if (toA == 1.0f)
        {
            thisVw.setVisibility(View.VISIBLE);
        }
        else if (toA == 0.0f)
        {
            thisVw.setVisibility(View.INVISIBLE);

        }
    }
}

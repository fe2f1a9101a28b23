/*
 * Static helpers that build view animations or property animators for a given View and either
 * start them or pass them on to other helper classes. Durations and offsets are in milliseconds.
 * Some helpers set the view's visibility from the target alpha straight away, not when the
 * animation ends. The two blink helpers repeat by calling themselves from an end listener,
 * stepping ctrVal up until it reaches blinkCount.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc11;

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
 * Animation Helper class for each MSView Screen Interaction
 */

public class Animations {

    /**
     * a fades the view in. b is built by SpriteHelper.alphaAnimate from a with 1 and 0, given the
     * same duration, and started at fromDelay + toDelay.
     */
    public static void blinkEffect(final View animVw, int fromDelay, final int ctrVal, final int blinkCount, final int duration, final int toDelay) {
        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(duration);
        final AlphaAnimation b = SpriteHelper.alphaAnimate(a, fromDelay, 1, 0);
        b.setDuration(duration);
        b.setStartOffset(fromDelay + toDelay);

        // Decided once per call. With ctrVal 0 and blinkCount 2, the passes with ctrVal 0 and 1
        // start another pass and the one with ctrVal 2 stops, giving three passes; every pass
        // after the first uses a 400 ms fromDelay.
        final boolean enableListener = ctrVal < blinkCount;

        b.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    blinkEffect(animVw, 400, ctrVal + 1, blinkCount, duration, toDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(a);
        as.addAnimation(b);
        animVw.startAnimation(as);
    }

    /**
     * Same repeat scheme as blinkEffect. ta moves the view from (xFrom, yFrom) to (xTo, yTo) at
     * fromDelay, and tb moves it back at fromDelay + toDelay, in step with a and b.
     */
    public static void transBlinkEffect(final View animVw, final int xFrom, final int xTo, final int yFrom, final int yTo, int fromDelay, final int ctrVal, final int blinkCount, final int duration, final int toDelay) {
        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(duration);
        final AlphaAnimation b = SpriteHelper.alphaAnimate(a, fromDelay, 1, 0);
        b.setDuration(duration);
        b.setStartOffset(fromDelay + toDelay);

        TranslateAnimation ta = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        ta.setDuration(duration);
        ta.setStartOffset(fromDelay);
        TranslateAnimation tb = new TranslateAnimation(xTo, xFrom, yTo, yFrom);
        tb.setDuration(duration);
        tb.setStartOffset(fromDelay + toDelay);

        final boolean enableListener = ctrVal < blinkCount;

        b.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    transBlinkEffect(animVw, xFrom, xTo, yFrom, yTo, 400, ctrVal + 1, blinkCount, duration, toDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(a);
        as.addAnimation(ta);
        ViewHelper.addAnimationsAndStart(as, b, tb, animVw, as);
    }

    /**
     * The alphas are ints, so the fade runs between whole values such as 0 and 1. endAlpha 1 makes
     * the view VISIBLE at once, and any other value makes it INVISIBLE, even while a start offset
     * is still pending.
     */
    public static void fadeView(View view, int startAlpha, int endAlpha, int duration, int offset) {
        AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);
        alpha.setDuration(duration);
        alpha.setStartOffset(offset);
        view.startAnimation(alpha);
        view.setVisibility((endAlpha == 1) ? View.VISIBLE : View.INVISIBLE);
    }

    public static void scaleFade(View view, float xFrom, float xTo, float yFrom, float yTo, float pivotX, float pivotY, int alphaFrom, int alphaTo, int duration, int offset) {
        ScaleAnimation scaleAnim = new ScaleAnimation(xFrom, xTo, yFrom, yTo, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        AlphaAnimation alpha = new AlphaAnimation(alphaFrom, alphaTo);
        // A shared interpolator plus the set's duration, which AnimationSet applies to its
        // children, makes the scale and the fade take the same time. offset goes only to
        // addAlphaToSet, and the pivots are fractions of the view's own size.
        AnimationSet as = new AnimationSet(true);
        as.setDuration(duration);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(as, offset, true, alpha);
        as.addAnimation(scaleAnim);

        view.startAnimation(as);
    }

    public static void rotateFadeObject(View view, int fromAngle, int toAngle, float pivotX, float pivotY, int alphaFrom, int alphaTo, int duration, int offset) {
        // ObjectAnimator changes the view's real rotationX and alpha properties, so the end values
        // remain after it finishes. rotationX tilts the view about its horizontal axis.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotationX", fromAngle, toAngle);
        androidx.appcompat.widget.UiHelper.setEaseInOut(rotate);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo);

        AnimatorSet as = new AnimatorSet();
        as.playTogether(rotate, fade);
        as.setDuration(duration);
        as.setStartDelay(offset);
        as.start();
    }

    public static void  trans(View view, int xFrom, int xTo, int yFrom, int yTo, int duration, int offset) {
        Animation anim = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        anim.setStartOffset(offset);
        anim.setDuration(duration);
        // fillAfter keeps the moved position drawn after the end, while the view's layout position
        // stays where it was.
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    public static void rotateTrans(View view, float rotateFrom, float rotateTo, float pivotX, float pivotY, int xFrom, int xTo, int yFrom, int yTo, int duration, int offset) {
        TranslateAnimation ta = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        ta.setDuration(duration);
        ta.setStartOffset(offset);
        // Rotation and translation share duration and offset so they run together. The pivot is a
        // fraction of the view's own size.
        RotateAnimation ra = new RotateAnimation(rotateFrom, rotateTo, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        ra.setDuration(duration);
        ra.setStartOffset(offset);

        EditTextUtil.startAnimationSet(true, ra, ta, true, view);
    }

    public static void animatePopOutEffect(View v, int offset) {
        // Grows from 0 to 1.1 about the centre over 500 ms and holds that size. a1 shrinks 1 to
        // 0.85 over 250 ms and gets 500 + offset, matching the end of the grow: with offset 200,
        // the grow runs 200–700 ms and a1 gets 700.
        ScaleAnimation a = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        a.setDuration(500);
        a.setStartOffset(offset);
        a.setFillAfter(true);
        ScaleAnimation a1 = new ScaleAnimation(1f, .85f, 1f, .85f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        a1.setDuration(250);
        AnimationSet as = ViewHelper.createDelayedAnimationSet(a1, 500 + offset, true, false);
        StyleHelper.addAnimationsAndStart(as, a, a1, v, as);
    }

    /**
     * Parameters arrive as xFrom, yFrom, xTo, yTo, unlike trans, and are reordered into
     * TranslateAnimation's xFrom, xTo, yFrom, yTo.
     */
    public static void transFadeView(View view, float alphaFrom, float alphaTo, int xFrom, int yFrom, int xTo, int yTo, int duration, int offset, boolean isFillEnabled) {
        AlphaAnimation alpha = new AlphaAnimation(alphaFrom, alphaTo);
        alpha.setDuration(duration);
        alpha.setStartOffset(offset);
        TranslateAnimation anim = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        anim.setStartOffset(offset);
        anim.setDuration(duration);
        AnimationSet as = DrawHelper.createAnimationSet(false, anim, alpha);
        if (isFillEnabled)
            as.setFillAfter(true);

        view.startAnimation(as);
        // alphaTo 1 shows the view and 0 hides it at once, while any value in between leaves
        // visibility unchanged.
        if (alphaTo == 1) {
            view.setVisibility(View.VISIBLE);
        } else if (alphaTo == 0) {
            view.setVisibility(View.INVISIBLE);
        }
    }

}

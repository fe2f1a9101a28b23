/*
 * Static helpers that start one-shot Android view animations: pop-out scaling, fades, rotation,
 * slides and repeating blinks. Each method builds its animations, sets durations and start
 * offsets, groups them in a set and starts them on the given view at once. No state is kept
 * between calls. The two blink methods repeat by calling themselves from the end listener of their
 * fade-out, passing a counter one higher each time until it reaches the maximum. rotateFadeObject
 * uses property animators that change the view's real rotation and alpha, while every other method
 * uses view Animations.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class Animations {

    /**
     * Grows the view from nothing to 110% around its centre, then shrinks that by 0.85, so it
     * settles at about 1.1 × 0.85 ≈ 0.935 of normal size; fillAfter on both keeps that final size.
     */
    public static void animatePopOutEffect(final View view, int animDel) {
        ScaleAnimation scaleUp =
                new ScaleAnimation(0, 1.1f, 0, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(500);
        scaleUp.setStartOffset(animDel);
        scaleUp.setFillAfter(true);
        ScaleAnimation scaleDown =
                new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(250);
        // The shrink starts exactly when the growth ends, e.g. animDel 200 gives growth from 200
        // to 700 ms and shrink from 700 to 950 ms.
        scaleDown.setStartOffset(animDel + 500);
        scaleDown.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleDown);
        view.startAnimation(animationSet);
    }

    public static void blinkEffect(final View animVw, int startDel,
            final int ctrVal, final int maxCtrVal, final int dur,
            final int waitDur) {
        // Captured now, so the listener of this round decides whether another round follows; with
        // ctrVal 0 and maxCtrVal 3 the method runs for counters 0, 1, 2 and 3, giving four blinks.
        final boolean enableListener = (ctrVal < maxCtrVal);
        AlphaAnimation in_Alpha = new AlphaAnimation(0.0f, 1f);
        in_Alpha.setDuration(dur);
        in_Alpha.setStartOffset(startDel);
        AlphaAnimation out_Alpha = new AlphaAnimation(1f, 0.0f);
        out_Alpha.setDuration(dur);
        // The fade-out starts waitDur after the fade-in starts, e.g. dur 300 and waitDur 500 leave
        // the view fully shown from 300 to 500 ms after startDel.
        out_Alpha.setStartOffset(startDel + waitDur);

        // When the fade-out ends, the next round is started on the same view with a fixed 400 ms
        // delay instead of startDel.
        out_Alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Blink again until the counter reaches maxCtrVal
                if (enableListener) {
                    blinkEffect(animVw, 400, ctrVal + 1, maxCtrVal, dur,
                            waitDur);
                }
            }
        });
        AnimationSet in_OutAnim = new AnimationSet(false);
        in_OutAnim.addAnimation(in_Alpha);
        in_OutAnim.addAnimation(out_Alpha);

        // Starting a new animation on the view replaces any view animation it is already running.
        animVw.startAnimation(in_OutAnim);
    }

    public static void fadeView(final View view, int fadeIn, int fadeOut,
            int animDur, int startDel) {
        // The alphas are ints, so only 0 (transparent) and 1 (opaque) fall in the valid range.
        Animation animFade = new AlphaAnimation(fadeIn, fadeOut);
        animFade.setDuration(animDur);
        animFade.setStartOffset(startDel);
        view.startAnimation(animFade);
        // Visibility changes as soon as the animation starts, not when it ends; only fadeOut equal
        // to 1 shows the view, and any other value hides it.
        view.setVisibility(fadeOut == 1 ? View.VISIBLE : View.INVISIBLE);

    }

    public static void rotateFadeObject(View vw, int fRotX, int tRotX,
            float fRotY, float tRotY, int fAlpha, int tAlpha,
            int in_OutDur, int startDel) {
        // Tilts the view about its horizontal axis by animating rotationX, accelerating as it
        // goes.
        ObjectAnimator rotY = ObjectAnimator.ofFloat(vw, "rotationX", fRotX,
                tRotX);
        rotY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(vw, "alpha", fAlpha,
                tAlpha);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotY, fadeOut);
        // The set's duration and delay apply to both animators, so the rotation and the alpha
        // change run in step.
        set.setDuration(in_OutDur);
        set.setStartDelay(startDel);
        set.start();
    }

    public static void rotateTrans(View view, float fRot, float tRot,
            float pvtXVal, float pvtYVal, int fXDel, int tXDel, int fYDel,
            int tYDel, int animDur, int startDel) {
        // Deltas are pixel offsets from the view's laid-out position.
        TranslateAnimation anim_Trans = new TranslateAnimation(fXDel, tXDel,
                fYDel, tYDel);
        anim_Trans.setDuration(animDur);
        anim_Trans.setStartOffset(startDel);
        // Pivot values are fractions of the view's own size, so 0.5 and 0.5 rotate it about its
        // centre.
        RotateAnimation anim_Rot = new RotateAnimation(fRot, tRot,
                Animation.RELATIVE_TO_SELF, pvtXVal,
                Animation.RELATIVE_TO_SELF, pvtYVal);
        anim_Rot.setDuration(animDur);
        anim_Rot.setStartOffset(startDel);

        // Passing true makes both children use the set's interpolator; fillAfter then keeps the
        // final angle and offset drawn after the end.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(anim_Rot);
        set.addAnimation(anim_Trans);
        set.setFillAfter(true);
        view.startAnimation(set);
    }

    public static void scaleFade(View view, float fXScale, float tXScale,
            float fYScale, float tYScale, float pvtXVal, float pvtYVal,
            int fromAlpha, int toAlpha, int animDur, int startDel) {
        ScaleAnimation anim_Scale = new ScaleAnimation(fXScale,
                tXScale,
                fYScale,
                tYScale, Animation.RELATIVE_TO_SELF, pvtXVal,
                Animation.RELATIVE_TO_SELF, pvtYVal);
        AlphaAnimation anim_Alpha = new AlphaAnimation(fromAlpha, toAlpha);
        AnimationSet set = new AnimationSet(true);
        // Duration and offset are set once on the set, so the fade and the scale share one
        // timeline.
        set.setDuration(animDur);
        set.setStartOffset(startDel);
        set.setFillAfter(true);
        set.addAnimation(anim_Alpha);
        set.addAnimation(anim_Scale);

        view.startAnimation(set);
    }

    public static void trans(View view, int fromxDelta, int toxDelta,
            int fromyDelta, int toyDelta, int animDur, int startDel) {
        TranslateAnimation anim_Trans = new TranslateAnimation(fromxDelta,
                toxDelta, fromyDelta,
                toyDelta);
        anim_Trans.setStartOffset(startDel);
        anim_Trans.setDuration(animDur);
        // fillAfter keeps the view drawn at its end offset, though its layout position is
        // unchanged.
        anim_Trans.setFillAfter(true);
        view.startAnimation(anim_Trans);
    }

    public static void transBlinkEffect(final View animVw, final int fXDel,
            final int tXDel,
            final int fYDel, final int tYDel, final int startDel,
            final int ctrVal,
            final int maxCtrVal, int dur,
            int waitDur) {
        final int animDur = dur;
        final int waitDel = waitDur;
        // Same counter rule as blinkEffect: the rounds stop once ctrVal reaches maxCtrVal.
        final boolean enableListener = (ctrVal < maxCtrVal);
        AlphaAnimation in_Alpha = new AlphaAnimation(0.0f, 1f);
        in_Alpha.setDuration(animDur);
        in_Alpha.setStartOffset(startDel);

        AlphaAnimation anim_Fade = new AlphaAnimation(1.0f, 0.0f);
        anim_Fade.setDuration(animDur);
        anim_Fade.setStartOffset(startDel + waitDel);

        TranslateAnimation trans = new TranslateAnimation(fXDel, tXDel, fYDel,
                tYDel);
        trans.setDuration(animDur);
        trans.setStartOffset(startDel);

        // The reverse slide starts together with the fade-out, so the view moves back toward its
        // start while fading.
        TranslateAnimation transRet = new TranslateAnimation(tXDel, fXDel,
                tYDel, fYDel);
        transRet.setDuration(animDur);
        transRet.setStartOffset(startDel + waitDel);

        anim_Fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Blink again until the counter reaches maxCtrVal
                if (enableListener) {
                    // Later rounds reuse the same deltas, duration and wait, but start after a
                    // fixed 400 ms.
                    transBlinkEffect(animVw,
                            fXDel,
                            tXDel,
                            fYDel,
                            tYDel,
                            400,
                            ctrVal + 1,
                            maxCtrVal, animDur, waitDel);
                }
            }
        });

        AnimationSet in_OutAnim = new AnimationSet(false);
        in_OutAnim.addAnimation(in_Alpha);
        in_OutAnim.addAnimation(trans);
        in_OutAnim.addAnimation(anim_Fade);
        in_OutAnim.addAnimation(transRet);
        animVw.startAnimation(in_OutAnim);
    }

    public static void transFadeView(View animVw, float fAlpha,
            float tAlpha, int fXDel,
            int fYDel, int tXDel, int tYDel, int animDur,
            int startDel, boolean fillAfter) {
        AlphaAnimation animAlpha = new AlphaAnimation(fAlpha, tAlpha);
        animAlpha.setDuration(animDur);
        animAlpha.setStartOffset(startDel);
        TranslateAnimation trans = new TranslateAnimation(fXDel, tXDel, fYDel,
                tYDel);
        trans.setDuration(animDur);
        trans.setStartOffset(startDel);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(trans);
        set.addAnimation(animAlpha);
        // With fillAfter false the set keeps its default fill behaviour.
        if (fillAfter) {
            set.setFillAfter(fillAfter);
        }
        animVw.startAnimation(set);
        // Only a target alpha of exactly 1 or 0 changes visibility; other values leave it as it
        // was.
        if (tAlpha == 1) {
            animVw.setVisibility(View.VISIBLE);
        } else if (tAlpha == 0) {
            animVw.setVisibility(View.INVISIBLE);
        }
    }
}

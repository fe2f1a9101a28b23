/*
 * Static helpers that start one-shot effects on an Android View: fades, slides, rotations, scales
 * and repeating blinks. Most of them build view animations, give each part the same duration and
 * start offset, group the parts and start them on the view. rotateFadeObject instead uses property
 * animators, which change the view's real rotation and alpha. The two blink methods loop by
 * calling themselves again from the end listener of their fade-out, counting cycles in ctrVal. No
 * state is kept between calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc07;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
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

import app.helpers.SpriteHelper;

public class Animations {

    /**
     * The alphas are ints, so only whole values such as 0 and 1 can be passed. The fade has no
     * fill-after, so once it ends the view is drawn by its visibility alone.
     */
    public static void fadeView(View vw, int fromAlpha, int toAlpha, int duration, int offset) {
        AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(offset);
        vw.startAnimation(alphaAnim);
        // Visibility is set at once rather than when the fade ends. Any toAlpha other than 1, for
        // example 0, leaves the view INVISIBLE.
        vw.setVisibility(toAlpha==1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Argument order is fromX, fromY, toX, toY, unlike trans, which takes fromX, toX, fromY, toY.
     * The deltas are passed to TranslateAnimation as plain pixel values, and no dp conversion
     * happens in this method.
     */
    public static void transFadeView(View vw, float fromAlpha, float toAlpha, int fromXDeltaDp, int fromYDeltaDp, int toXDeltaDp, int toYDeltaDp, int duration, int offset, boolean setFillAfter) {
        //Adds both Alpha Animation And TransAnimation.
        float fromXDelta=fromXDeltaDp, toXDelta=toXDeltaDp, fromYDelta=fromYDeltaDp, toYDelta=toYDeltaDp;

        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setDuration(duration);
        alpha.setStartOffset(offset);

        TranslateAnimation trans = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        trans.setDuration(duration);
        trans.setStartOffset(offset);

        AnimationSet aSet = DrawHelper.createAnimationSet(false, trans, alpha);
        // With fill-after the view stays at its end offset and alpha after the set finishes.
        // Without it, the view snaps back to its laid-out state.
        if(setFillAfter)
            aSet.setFillAfter(true);
        vw.startAnimation(aSet);

        // Only the exact values 1 and 0 change visibility. A partial target such as 0.5 leaves
        // whatever visibility the view already had.
        if(toAlpha==1)
            vw.setVisibility(View.VISIBLE);
        else if(toAlpha==0)
            vw.setVisibility(View.INVISIBLE);
    }

    /**
     * The deltas are pixel offsets used as given. Fill-after is always on, so the view stays drawn
     * at (toX, toY) while its layout position does not move.
     */
    public static void trans(View vw, int fromXDeltaDp, int toXDeltaDp, int fromYDeltaDp, int toYDeltaDp, int duration, int offset) {
        int fromXDelta = fromXDeltaDp, toXDelta = toXDeltaDp, fromYDelta = fromYDeltaDp, toYDelta = toYDeltaDp;

        Animation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim.setStartOffset(offset);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        vw.startAnimation(anim);
    }

    public static void rotateTrans(View vw, float fromDegree, float toDegree,
                                   float pivotX, float pivotY, int fromXDeltaDp, int toXDeltaDp,
                                   int fromYDeltaDp, int toYDeltaDp, int duration, int offset) {
        TranslateAnimation transAnim = new TranslateAnimation(fromXDeltaDp, toXDeltaDp, fromYDeltaDp, toYDeltaDp);
        transAnim.setDuration(duration);
        transAnim.setStartOffset(offset);
        // RELATIVE_TO_SELF makes pivotX and pivotY fractions of the view's own size, so 0.5, 0.5
        // rotates the view about its center.
        RotateAnimation rotateAnim = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        rotateAnim.setDuration(duration);
        rotateAnim.setStartOffset(offset);

        EditTextUtil.startAnimationSet(true, rotateAnim, transAnim, true, vw);
    }

    public static void rotateFadeObject(View vw, int fromDegree, int toDegree, float pivotX, float pivotY, int fromAlpha, int toAlpha, int duration, int startDelay) {
        // "rotationX" turns the view about its horizontal axis, a flip out of the screen plane.
        // Because these are property animators, the final rotation and alpha remain on the view
        // after the set ends.
        ObjectAnimator oa = ObjectAnimator.ofFloat(vw, "rotationX", fromDegree, toDegree);
        androidx.appcompat.widget.UiHelper.setEaseInOut(oa);
        ObjectAnimator fade = ObjectAnimator.ofFloat(vw, "alpha", fromAlpha, toAlpha);

        AnimatorSet aSet = new AnimatorSet();
        aSet.playTogether(oa, fade);
        // The duration and delay set on the AnimatorSet apply to both animators, so they start and
        // end together.
        aSet.setDuration(duration);
        aSet.setStartDelay(startDelay);
        aSet.start();
    }

    /**
     * Each cycle fades in while sliding from the from-deltas to the to-deltas, then, blinkDelay
     * later, fades out while sliding back. When the fade-out ends and ctrVal is below repeatCount,
     * the method calls itself with ctrVal + 1 and a fixed offset of 400 ms. Only the first cycle
     * uses the caller's offset.
     */
    public static void transBlinkEffect(final View animVw, final int fromXDelta,
                                        final int toXDelta, final int fromYDelta, final int toYDelta, final int offset, final int ctrVal,
                                        final int repeatCount, final int duration, final int blinkDelay) {
        // This is fixed when the cycle is built. With ctrVal 0 and repeatCount 2, cycles 0, 1 and
        // 2 run (three in all), and the listener of cycle 2 stops the chain. A repeatCount at or
        // below ctrVal gives a single cycle.
        final boolean enableListener=ctrVal<repeatCount;
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        fade.setDuration(duration);
        AlphaAnimation reverseFade = SpriteHelper.alphaAnimate(fade, offset, 1, 0);
        reverseFade.setDuration(duration);
        // The return leg starts blinkDelay ms after the outward slide's offset. For example,
        // offset 400 and blinkDelay 1000 start it at 1400 ms.
        reverseFade.setStartOffset(offset+blinkDelay);

        TranslateAnimation trans = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        trans.setDuration(duration);
        trans.setStartOffset(offset);

        TranslateAnimation reverseTrans = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
        reverseTrans.setDuration(duration);
        reverseTrans.setStartOffset(offset+blinkDelay);

        reverseFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is attached to reverseFade only, so the end of the fade-out
                // triggers the next cycle. The view and all deltas are passed on unchanged.
                if(enableListener)
                    transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal+1, repeatCount, duration, blinkDelay);
            }
        });

        AnimationSet aSet = new AnimationSet(false);
        aSet.addAnimation(fade);
        aSet.addAnimation(trans);
        ViewHelper.addAnimationsAndStart(aSet, reverseFade, reverseTrans, animVw, aSet);
    }

    /**
     * Loops the same way as transBlinkEffect but without the slide. The fade-in starts at once,
     * the fade-out at offset + blinkDelay, and each later cycle uses an offset of 400 ms.
     */
    public static void blinkEffect(final View animVw, final int offset, final int ctrVal,
                                   final int repeatCount, final int duration, final int blinkDelay) {
        final boolean enableListener=ctrVal<repeatCount;
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        fade.setDuration(duration);
        AlphaAnimation reverseFade = SpriteHelper.alphaAnimate(fade, offset, 1, 0);
        reverseFade.setDuration(duration);
        reverseFade.setStartOffset(offset+blinkDelay);

        reverseFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(enableListener)
                    blinkEffect(animVw, 400, ctrVal+1, repeatCount, duration, blinkDelay);
            }
        });

        // AnimationSet(false) lets each child keep its own interpolator. Both alphas sit in one
        // set, so the fade-out's start offset is measured from the same start as the fade-in.
        AnimationSet aSet = new AnimationSet(false);
        aSet.addAnimation(fade);
        aSet.addAnimation(reverseFade);
        animVw.startAnimation(aSet);
    }

    /**
     * The scale pivots are fractions of the view's size.
     */
    public static void scaleFade(View vw, float fromXScale, float toXScale, float fromYScale, float toYScale, float pivotX, float pivotY,
                                 int fromAlpha, int toAlpha, int duration, int offset) {

        ScaleAnimation s = new ScaleAnimation(
                fromXScale, toXScale, fromYScale, toYScale,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);

        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);

        // AnimationSet(true) shares its interpolator with its children, and the duration set on it
        // is applied to them, so s and alpha need no duration of their own.
        AnimationSet aSet = new AnimationSet(true);
        aSet.setDuration(duration);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(aSet, offset, true, alpha);
        aSet.addAnimation(s);
        vw.startAnimation(aSet);
    }

    /**
     * Grows the view from nothing to 110% about its center over 500 ms after the delay, then
     * scales it by 0.85 over 250 ms. The delay + 500 value lines the second scale up with the end
     * of the first. s keeps its final scale through fill-after.
     */
    public static void animatePopOutEffect(View vwToAnimate, int delay){
        ScaleAnimation s = new ScaleAnimation(
                0, 1.1f, 0, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        s.setDuration(500);
        s.setStartOffset(delay);
        s.setFillAfter(true);

        ScaleAnimation sMb = new ScaleAnimation(
                1, 0.85f, 1, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sMb.setDuration(250);

        AnimationSet smbSet = ViewHelper.createDelayedAnimationSet(sMb, delay+500, true, false);

        StyleHelper.addAnimationsAndStart(smbSet, s, sMb, vwToAnimate, smbSet);
    }

}

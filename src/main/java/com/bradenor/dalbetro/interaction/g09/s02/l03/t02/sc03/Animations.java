/*
 * Static helpers that build Android view animations and one property animator and start them on a
 * given view. Each helper sets a duration and a start offset on its animations and starts them at
 * once, and they share no state. The two blink helpers repeat themselves: the fade-out's end
 * listener calls the same method again with the counter raised by one and a fixed 400 ms delay,
 * until the counter reaches repeatCount.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc03;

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
     * Alpha and translation share one duration and offset. Visibility is set right after the
     * start, not when the animation ends, and only when toAlpha is exactly 1 or 0; a value such as
     * 0.5 leaves visibility as it was.
     */
    public static void transFadeView(final View vw, float fromAlpha, float toAlpha, int fromXDelta, int fromYDelta, int toXDelta, int toYDelta, int duration, int startOffset, boolean fillAfter) {
        AlphaAnimation anim1 = new AlphaAnimation(fromAlpha, toAlpha);
        anim1.setDuration(duration);
        anim1.setStartOffset(startOffset);

        TranslateAnimation anim2 = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim2.setDuration(duration);
        anim2.setStartOffset(startOffset);

        AnimationSet animSet = DrawHelper.createAnimationSet(false, anim2, anim1);
        if (fillAfter) animSet.setFillAfter(true);
        vw.startAnimation(animSet);
        if (toAlpha == 1)
            vw.setVisibility(View.VISIBLE);
        else if (toAlpha == 0)
            vw.setVisibility(View.INVISIBLE);
    }


    /**
     * Unlike transFadeView, any toAlpha other than 1 hides the view, so a call with toAlpha 2 also
     * ends INVISIBLE.
     */
    public static void fadeView(final View v, int fromAlpha, int toAlpha, int duration, int startOffset) {

        Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
        anim.setDuration(duration);
        anim.setStartOffset(startOffset);
        v.startAnimation(anim);
        if (toAlpha == 1)
            v.setVisibility(View.VISIBLE);
        else
            v.setVisibility(View.INVISIBLE);
    }

    /**
     * One round fades in, moves from the "from" deltas to the "to" deltas, then fades out and
     * moves back. Rounds run while ctr < repeatCount, so ctr 0 with repeatCount 2 plays rounds for
     * ctr 0, 1 and 2, three in all.
     */
    public static void transBlinkEffect(final View animVw, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta, int delay, final int ctr, final int repeatCount, final int duration, final int blinkDelay) {



        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setDuration(duration);
        // The helper's result is then given its own duration and offset here. Offsets count from
        // the start of the round, and alphaIn has none, so it begins at once. With delay 400,
        // blinkDelay 600 and duration 300, the fade-in runs 0–300 ms and the fade-out 1000–1300
        // ms.
        AlphaAnimation alphaOut = SpriteHelper.alphaAnimate(alphaIn, delay, 1.0f, 0.0f);
        alphaOut.setDuration(duration);
        alphaOut.setStartOffset(delay + blinkDelay);


        TranslateAnimation anim2 = new TranslateAnimation((float) fromXDelta, (float) toXDelta, (float) fromYDelta, (float) toYDelta);
        anim2.setDuration(duration);
        anim2.setStartOffset(delay);


        // Mirrors anim2 and starts together with the fade-out, so the view returns to its starting
        // delta as it disappears.
        TranslateAnimation anim3 = new TranslateAnimation((float) toXDelta, (float) fromXDelta, (float) toYDelta, (float) fromYDelta);
        anim3.setDuration(duration);
        anim3.setStartOffset(delay + blinkDelay);

        // Computed before the listener is built and captured as finals, so each round's listener
        // carries its own counter.
        final int ctrVal = ctr + 1;
        final boolean enableListener = ctr < repeatCount;

        alphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    // Later rounds ignore the caller's first delay and always wait 400 ms.
                    int delay = 400;
                    Animations.transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, delay, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        final AnimationSet animSet1 = new AnimationSet(false);
        animSet1.addAnimation(alphaIn);
        animSet1.addAnimation(anim2);
        // alphaIn and anim2 are in animSet1 here; alphaOut, anim3, the view and the set go to the
        // helper together.
        ViewHelper.addAnimationsAndStart(animSet1, alphaOut, anim3, animVw, animSet1);

    }

    /**
     * Same repeat scheme as transBlinkEffect, with no movement: ctr counts up to repeatCount, and
     * each later round waits 400 ms.
     */
    public static void blinkEffect(final View animVw, int delay, final int ctr, final int repeatCount, final int duration, final int blinkDelay) {


        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setDuration(duration);
        AlphaAnimation alphaOut = SpriteHelper.alphaAnimate(alphaIn, delay, 1.0f, 0.0f);
        alphaOut.setDuration(duration);
        alphaOut.setStartOffset(delay + blinkDelay);

        final int ctrVal = ctr + 1;
        final boolean enableListener = ctr < repeatCount;

        alphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    int delay = 400;
                    Animations.blinkEffect(animVw, delay, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // false lets each alpha keep its own interpolator; both animations run in one set, timed
        // only by their offsets.
        final AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(alphaIn);
        animSet.addAnimation(alphaOut);
        animVw.startAnimation(animSet);

    }


    /**
     * fillAfter keeps the view drawn at the end delta once the animation ends. View animations
     * move only the drawing, not the view's layout position.
     */
    public static void trans(View vw, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration, int startOffset) {
        Animation a = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        a.setStartOffset(startOffset);
        a.setDuration(duration);
        a.setFillAfter(true);
        vw.startAnimation(a);
    }


    /**
     * RELATIVE_TO_SELF pivots are fractions of the view's own size, so 0.5 and 0.5 scale around
     * the centre. Duration is set on the set, which passes it to the children added to it. The
     * start offset goes only to the helper along with the alpha.
     */
    public static void scaleFade(View vw, float fromXScale, float toXScale, float fromYScale, float toYScale, float pXvalue, float pYvalue,
                                 int fromAlpha, int toAlpha, int duration, int startOffset) {
        ScaleAnimation scale = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, pXvalue, Animation.RELATIVE_TO_SELF, pYvalue);
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        AnimationSet scaleAlphaAnimSet = new AnimationSet(true);

        scaleAlphaAnimSet.setDuration(duration);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(scaleAlphaAnimSet, startOffset, true, alpha);
        scaleAlphaAnimSet.addAnimation(scale);
        vw.startAnimation(scaleAlphaAnimSet);
    }


    /**
     * ObjectAnimator changes the view's real rotationX and alpha properties, so unlike the view
     * animations here the end values stay on the view. The rotation flips the view about its
     * horizontal axis.
     */
    public static void rotateFadeObject(View v, int frmDegree, int toDegree, float pVal, float pVal2, int fAlpha, int tAlpha,
                                        int duration, int startOffset) {

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "rotationX", frmDegree, toDegree);
        androidx.appcompat.widget.UiHelper.setEaseInOut(anim1);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", fAlpha, tAlpha);
        AnimatorSet aX = new AnimatorSet();
        aX.playTogether(anim1, alpha);
        aX.setDuration(duration);
        aX.setStartDelay(startOffset);
        aX.start();
    }


    /**
     * Rotation and translation share duration and offset, so the view turns about its relative
     * pivot while it slides.
     */
    public static void rotateTrans(View vw, float fromDegree, float toDegree, float pXval, float pYval, int fromXDelta,
                                   int toXDelta, final int fromYDelta, final int toYDelta, int duration, int startOffset) {
        TranslateAnimation anim2 = new TranslateAnimation((float) fromXDelta, (float) toXDelta, (float) fromYDelta, (float) toYDelta);
        anim2.setDuration(duration);
        anim2.setStartOffset(startOffset);
        RotateAnimation anim1 = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, pXval, Animation.RELATIVE_TO_SELF, pYval);
        anim1.setDuration(duration);
        anim1.setStartOffset(startOffset);
        EditTextUtil.startAnimationSet(true, anim1, anim2, true, vw);

    }


    /**
     * The view grows from nothing to 1.1 times its size about its centre over 500 ms after delay.
     * The second scale, 1.0 to 0.85 over 250 ms, is passed with delay + 500, the moment the growth
     * ends. With delay 200, the growth runs 200–700 ms and the second phase is tied to 700.
     */
    public static void animatePopOutEffect(final View vw, int delay) {

        final ScaleAnimation anim1 = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(500);
        anim1.setStartOffset(delay);
        anim1.setFillAfter(true);

        final ScaleAnimation anim2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setDuration(250);

        final AnimationSet animSet = ViewHelper.createDelayedAnimationSet(anim2, delay + 500, true, false);
        StyleHelper.addAnimationsAndStart(animSet, anim1, anim2, vw, animSet);


    }

}

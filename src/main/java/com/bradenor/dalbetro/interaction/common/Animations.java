/*
 * Static helpers that start animations on a View through two APIs. The android.view.animation
 * classes only change how the view is drawn and keep the end state only when fill-after is set.
 * ObjectAnimator and AnimatorSet change real view properties such as alpha, rotationX and scale.
 * The fade methods built on view animations set visibility themselves, and the two blink methods
 * repeat by having the fade-out's end listener call the same method again with the counter raised,
 * until it reaches repeat.
 */
package com.bradenor.dalbetro.interaction.common;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.FadeHelper;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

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
     * Pivots are fractions of the view's own size, so 0.5f, 0.5f scales about the centre;
     * fill-after keeps the end scale drawn, though the view's real size and touch area are
     * unchanged.
     */
    public static void scale(View animVw, float fromX, float toX, float fromY,
            float toY, float pivotX, float pivotY, int timeMilli,
            int startOffSet) {
        Animation anim1 = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
                pivotY);
        anim1.setDuration(timeMilli);
        anim1.setStartOffset(startOffSet);
        anim1.setFillAfter(true);

        animVw.startAnimation(anim1);
    }

    public static void rotateTrans(View imgVw, float startAngle,
            float endAngle, float pivotVal, float pivotVal2, int startX,
            int endX, int startY, int endY, int timeMilli, int startTime) {

        // Deltas are absolute pixels from the view's laid-out position; the rotation shares the
        // same duration and start offset so the turn and the move run in step.
        TranslateAnimation trans = new TranslateAnimation(startX, endX, startY, endY);
        trans.setDuration(timeMilli);
        trans.setStartOffset(startTime);
        RotateAnimation rotate = new RotateAnimation(startAngle, endAngle,
                Animation.RELATIVE_TO_SELF, pivotVal, Animation.RELATIVE_TO_SELF, pivotVal2);
        rotate.setDuration(timeMilli);
        rotate.setStartOffset(startTime);
        EditTextUtil.startAnimationSet(true, rotate, trans,
                true, imgVw);


    }

    /**
     * Moves the view by pixel deltas from its laid-out position and, through fill-after, leaves it
     * drawn at the end point while its touch area stays where it was.
     */
    public static void trans(View animVw, int fromXDelta, int toXDelta,
            int fromYDelta, int toYDelta, int duration, int startTime) {
        Animation anim = new TranslateAnimation(fromXDelta, toXDelta,
                fromYDelta, toYDelta);
        anim.setStartOffset(startTime);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        animVw.startAnimation(anim);
    }

    public static void scaleFade(View animVw, float fromX, float fromY,
            float toX, float toY, float pivotX, float pivotY, int from,
            int to, int duration, int from2) {
        ScaleAnimation anim1 = new ScaleAnimation(fromX, fromY, toX, toY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
                pivotY);
        AlphaAnimation anim = new AlphaAnimation(from, to);
        // true makes the scale and alpha children share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        // A duration set on the set is pushed down to its children when it initialises, so both
        // the scale and the alpha run for duration ms.
        animationSet.setDuration(duration);
        ViewHelper.addAlphaToSet(animationSet,
                from2, true, anim);
        animationSet.addAnimation(anim1);
        animVw.startAnimation(animationSet);
    }

    public static void fadeView(View animVw, final int from, final int to,
            int duration, int delay) {
        // The int alphas are cast to float, so 0 means fully transparent and 1 fully opaque; the
        // visibility line below treats any to other than 1 as a hide.
        Animation anim = new AlphaAnimation((float) from,
                (float) to);
        anim.setDuration(duration);
        anim.setStartOffset(delay);
        animVw.startAnimation(anim);
        // Visibility changes as soon as the animation starts; a fade to 0 still plays because the
        // parent keeps drawing a child that has a running animation. With no fill-after, a
        // faded-out view would reappear at the end without this line.
        animVw.setVisibility(to == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * ctr counts rounds and repeat is the last one, so ctr 0 with repeat 2 gives rounds 0, 1 and
     * 2, three blinks in all.
     */
    public static void blinkEffect(final View animVw, int delay, final int ctr,
            final int repeat, final int duration, final int blinkDelay) {
        AlphaAnimation inAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAnimation.setDuration(duration);

        Animation outAnimation = FadeHelper.delayAndFade(inAnimation, delay, 1.0f, 0.0f);
        outAnimation.setDuration(duration);
        // The fade-out starts delay + blinkDelay ms after the set starts; for example, delay 400
        // and blinkDelay 600 start the fade at 1000 ms, and it lasts duration ms.
        outAnimation.setStartOffset(delay + blinkDelay);

        final int ctrVal = ctr + 1;
        // Fixed once per round and captured by the listener, so the round with ctr equal to repeat
        // schedules nothing and ends the chain.
        final boolean enableListener = (ctr < repeat);
        Animation.AnimationListener animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    // Every follow-up round uses a fixed 400 ms delay, whatever delay the first
                    // call got.
                    blinkEffect(animVw, 400, ctrVal, repeat,
                            duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        };
        // The listener sits on the fade-out, so the next round begins only when the fade-out ends.
        outAnimation.setAnimationListener(animListener);

        // false lets each child keep its own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(inAnimation);
        animSet.addAnimation(outAnimation);

        animVw.startAnimation(animSet);
    }

    /**
     * Same chaining and counting as blinkEffect, but the fade-in is paired with a move from the
     * from-deltas to the to-deltas and the fade-out with the move back. Each pair shares its start
     * offset: delay for the first pair, delay + blinkDelay for the second.
     */
    public static void transBlinkEffect(final View animVw, final int fromXDelta,
            final int toXDelta, final int fromYDelta, final int toYDelta,
            int delay, final int ctr, final int repeat, final int duration,
            final int blinkDelay) {
        AlphaAnimation inAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAnimation.setDuration(duration);

        AlphaAnimation outAnimation = FadeHelper.delayAndFade(inAnimation, delay, 1.0f, 0.0f);
        outAnimation.setDuration(duration);
        outAnimation.setStartOffset(delay + blinkDelay);

        // Moves in while fading in, then moves back while fading out
        Animation transIn = new TranslateAnimation(fromXDelta, toXDelta,
                fromYDelta, toYDelta);
        transIn.setDuration(duration);
        transIn.setStartOffset(delay);

        TranslateAnimation transOut = new TranslateAnimation(toXDelta, fromXDelta,
                toYDelta, fromYDelta);
        transOut.setDuration(duration);
        transOut.setStartOffset(delay + blinkDelay);

        final int ctrVal = ctr + 1;
        final boolean enableListener = (ctr < repeat);
        Animation.AnimationListener animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener) {
                    transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta,
                            toYDelta, 400, ctrVal, repeat, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        };
        // The follow-up round starts from the fade-out's end, as in blinkEffect, with a fixed 400
        // ms delay.
        outAnimation.setAnimationListener(animListener);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(inAnimation);
        animSet.addAnimation(transIn);
        StyleHelper.addAnimationsAndStart(animSet, outAnimation, transOut, animVw, animSet);
    }

    /**
     * targetView names the property to animate, such as "translationX" or "alpha"; ObjectAnimator
     * finds the matching setter by name, so a misspelt name animates nothing. The property keeps
     * its end value afterwards.
     */
    public static void runAnimationTrans_overloaded(View imgVw,
            String targetView, int time, int delay, float value1, float value2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(imgVw, targetView, value1,
                value2));
        animatorSet.setDuration(time);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    public static void rotateFadeObject(View imgVw, int startAngle,
            int endAngle, float startAlpha, float endAlpha, int startX,
            int endX, int time, int delay) {

        // rotationX turns the view about its horizontal axis.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(imgVw, "rotationX", startAngle,
                endAngle);
        androidx.appcompat.widget.UiHelper.setEaseInOut(rotationAnim);

        // Alpha runs from startX to endX, converted from int to float.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(imgVw, "alpha", startX, endX);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotationAnim, fadeAnim);
        // The set's duration is applied to both animators, so the rotation and the fade start and
        // end together.
        animatorSet.setDuration(time);
        animatorSet.setStartDelay(delay);

        animatorSet.start();
    }

    public static void scaleObject(View imgVw, float startValue, float endValue) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(imgVw,
                "scaleX", startValue, endValue);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(imgVw,
                "scaleY", startValue, endValue);
        // A fixed 800 ms for both axes, started together so the view scales evenly; the scale
        // stays on the view after the animation.
        scaleDownX.setDuration(800);
        scaleDownY.setDuration(800);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);
        scaleDown.start();
    }

    public static void transFadeView(View animVw,
            final float fromAlpha, final float toAlpha, int startX, int endX,
            int startY, int endY, int duration, int delay, boolean updFlag) {
        AlphaAnimation anim1 = new AlphaAnimation(fromAlpha, toAlpha);
        anim1.setDuration(duration);
        anim1.setStartOffset(delay);

        TranslateAnimation anim2 = new TranslateAnimation(startX, startY, endX, endY);
        anim2.setDuration(duration);
        anim2.setStartOffset(delay);

        AnimationSet animationSet = DrawHelper.createAnimationSet(false, anim2, anim1);
        // With updFlag true the set's end state stays drawn; otherwise the view snaps back when
        // the animation ends, apart from the visibility set below.
        if (updFlag)
            animationSet.setFillAfter(true);
        animVw.startAnimation(animationSet);

        // An exact float comparison: only a toAlpha of exactly 1 or 0 changes visibility, so 0.5f
        // leaves it as it was.
        if (toAlpha == 1f) {
            animVw.setVisibility(View.VISIBLE);
        } else if (toAlpha == 0f) {
            animVw.setVisibility(View.INVISIBLE);
        }
    }

    public static void animatePopOutEffect(View imgView, int delay) {
        // Grows from nothing to 110% about the centre over 500 ms after delay, and fill-after
        // holds it at 110%.
        ScaleAnimation myScale = new ScaleAnimation(00, 1.1f, 00, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        myScale.setDuration(500);
        myScale.setStartOffset(delay);
        myScale.setFillAfter(true);


        ScaleAnimation myScaleDown = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        myScaleDown.setDuration(250);
        // The shrink to 85% is given delay + 500 so that it follows the grow; for example, delay
        // 200 runs the grow from 200 to 700 ms and passes 700 as the shrink's delay.
        AnimationSet anim2 = app.helpers.ViewHelper.createDelayedAnimationSet
                (myScaleDown, delay + 500, true, false);
        StyleHelper.addAnimationsAndStart(anim2, myScale, myScaleDown, imgView, anim2);
    }

}

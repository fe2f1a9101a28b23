/*
 * Static helpers that build and start animations on a view, each with its own duration and start
 * offset, and share no state. Some use the older view Animation API (scale, alpha, translate,
 * rotate, often joined in an AnimationSet), which changes only how the view is drawn. Others use
 * ObjectAnimator and AnimatorSet, which change the view's real properties, so the end state stays.
 * The two blink helpers start themselves again from the fade-out's end callback until count
 * reaches repeatCount. Starting a view Animation replaces whatever Animation that view was
 * running.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc15;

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
     * Grows from nothing to 1.1 around the centre over 500 ms, then shrinks toward 0.85 over 250
     * ms; the shrink is delayed by 500 plus offsets so it begins as the growth ends, e.g. offsets
     * 200 grows from 200 to 700 ms and shrinks from 700 ms.
     */
    public static void animatePopOutEffect(View view, int offsets) {
        ScaleAnimation scaleUp=new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(500);
        scaleUp.setStartOffset(offsets);
        scaleUp.setFillAfter(true);

        ScaleAnimation scaleDown=new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(250);
        AnimationSet animationSet=ViewHelper.createDelayedAnimationSet(scaleDown, 500+offsets, true, false);

        StyleHelper.addAnimationsAndStart(animationSet, scaleUp, scaleDown, view, animationSet);
    }


    /**
     * The int alpha ends mean only 0 and 1 are useful; with no fill-after, the view would jump
     * back to full opacity when the animation ends, so its visibility is set at once to match the
     * end value.
     */
    public static void fadeView(final View animVw, int from, int to, int duration, int offSets){
        AlphaAnimation mAlphaAnimation=new AlphaAnimation(from,to);
        mAlphaAnimation.setDuration(duration);
        mAlphaAnimation.setStartOffset(offSets);
        animVw.startAnimation(mAlphaAnimation);

        // Any end value other than 1 hides the view.
        if(to==1){
            animVw.setVisibility(View.VISIBLE);
        }else{
            animVw.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The ScaleAnimation constructor takes X scale from and to, Y scale from and to, then pivot
     * fractions, so mPivotXFrom and mPivotXTo act as the Y scale range and mPivotYFrom and
     * mPivotYTo as the pivot fractions.
     */
    public static void scaleFade(final View animVw, float mScaleFrom, float mScaleTo, float mPivotXFrom, final float mPivotXTo, final float mPivotYFrom, float mPivotYTo, int alphaFrom, int alphaTo, final int durationMillis, final int mOffset) {
        ScaleAnimation mScaleAnimation = new ScaleAnimation(mScaleFrom, mScaleTo, mPivotXFrom, mPivotXTo, Animation.RELATIVE_TO_SELF, mPivotYFrom, Animation.RELATIVE_TO_SELF, mPivotYTo);
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        AnimationSet animationSet = new AnimationSet(true);
        // A duration set on the set applies to every child animation in it.
        animationSet.setDuration(durationMillis);
        // This is the common package's ViewHelper, not the app.helpers one imported above.
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animationSet, mOffset, true, mAlphaAnimation);
        animationSet.addAnimation(mScaleAnimation);
        animVw.startAnimation(animationSet);
    }

    public static void scale(View view, float fromXScale, float toXScale, float fromYScale, float toYScale, float pivotX, float pivotY, int duration,int offsets) {
        ScaleAnimation mScaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,pivotY);
        mScaleAnimation.setDuration(duration);
        mScaleAnimation.setStartOffset(offsets);
        // Fill-after keeps the end scale once the animation stops.
        mScaleAnimation.setFillAfter(true);
        view.startAnimation(mScaleAnimation);
    }

    /**
     * One round fades in over duration, then fades out over duration starting at offSets plus
     * blinkDelay.
     */
    public static void blinkEffect(final View animVw, int offSets, final int count, final int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation mAlphaAnimation=new AlphaAnimation(0, 1);
        mAlphaAnimation.setDuration(duration);
        Animation fadeOut=SpriteHelper.alphaAnimate(mAlphaAnimation, offSets, 1f, 0f);
        fadeOut.setDuration(duration);
        fadeOut.setStartOffset(offSets+blinkDelay);
        final int ctrVal=count+1;
        // The listener chains another round only while count is below repeatCount, so count 0 with
        // repeatCount 2 plays three rounds.
        final boolean enableListener=count<repeatCount;

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Blink again until the repeat count is reached
                if(enableListener){
                    // Later rounds use a fixed 400 ms offset in place of the caller's offSets.
                    blinkEffect(animVw, 400, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Passing false lets each child keep its own interpolator and timing.
        AnimationSet set=new AnimationSet(false);
        set.addAnimation(mAlphaAnimation);
        set.addAnimation(fadeOut);
        animVw.startAnimation(set);
    }

    /**
     * transType must name a float property of the view, such as translationX, and the value stays
     * at endPadding after the animator ends.
     */
    public static void runAnimationTrans_overloaded(View text, String transType, int duration, int delayOffset, float startPadding, float endPadding) {
        AnimatorSet transAnim = new AnimatorSet();
        transAnim.play(ObjectAnimator.ofFloat(text, transType, startPadding, endPadding));
        transAnim.setDuration(duration);
        transAnim.setStartDelay(delayOffset);
        transAnim.start();

    }

    public static void rotateTrans(View textVw, float fromRota,
                                   float toRotate, float pivotX, float pivotY, int fromX,
                                   int toX, int fromY, int toY, int duration,
                                   int delayOffset) {
        TranslateAnimation mTransAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        mTransAnimation.setDuration(duration);
        mTransAnimation.setStartOffset(delayOffset);
        RotateAnimation mRotateAnimation = new RotateAnimation(fromRota, toRotate,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        mRotateAnimation.setDuration(duration);
        mRotateAnimation.setStartOffset(delayOffset);
        // Rotation and translation share duration and offset, so they move in step.
        EditTextUtil.startAnimationSet(true, mRotateAnimation,
                mTransAnimation, true, textVw);
    }


    public static void rotateFadeObject(View view, int start, int finish, float dur, float mPivotX, int start_alpha, int end_alpha, int duration, int delayOffset) {
        // Rotates around the horizontal axis from start to finish degrees while alpha runs from
        // start_alpha to end_alpha.
        ObjectAnimator rotate=ObjectAnimator.ofFloat(view, "rotationX", start, finish);
        androidx.appcompat.widget.UiHelper.setEaseInOut(rotate);
        ObjectAnimator fady=ObjectAnimator.ofFloat(view, "alpha", start_alpha, end_alpha);
        AnimatorSet animSet=new AnimatorSet();
        animSet.playTogether(rotate, fady);
        // The set's duration overrides each child's, so both parts last the same time.
        animSet.setDuration(duration);
        animSet.setStartDelay(delayOffset);
        animSet.start();

    }

    public static void transFadeView(final View animVw, float fromAlpha, float toAlpha, int xStart, int yStart, int xEnd, int yEnd, int duration, int offSets,  boolean mFillEnable){
        AlphaAnimation mAlphaAnimation=new AlphaAnimation(fromAlpha,toAlpha);
        mAlphaAnimation.setDuration(duration);
        mAlphaAnimation.setStartOffset(offSets);

        // Deltas are in pixels from the view's laid-out position, and both parts share one timing.
        TranslateAnimation mTransAnimation = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
        mTransAnimation.setDuration(duration);
        mTransAnimation.setStartOffset(offSets);

        AnimationSet animSet = DrawHelper.createAnimationSet(false, mTransAnimation, mAlphaAnimation);
        // Without fill-after the view snaps back to its layout position and opacity when the set
        // ends.
        if(mFillEnable){
            animSet.setFillAfter(true);
        }
        animVw.startAnimation(animSet);

        // Only end values of exactly 1 or 0 change visibility; a value such as 0.5 leaves it as it
        // was.
        if(toAlpha==1f){
            animVw.setVisibility(View.VISIBLE);
        }else if(toAlpha==0f){
            animVw.setVisibility(View.INVISIBLE);
        }
    }

    public static void scaleObject(View view, float values_up, float values_down) {
        final ObjectAnimator scalingBox, scalingBoxo;

        // Both axes run from values_up to values_down together over 800 ms, e.g. 1.2 to 1.0
        // settles a slightly enlarged view at normal size.
        scalingBox=ObjectAnimator.ofFloat(view, "scaleX", values_up,values_down);
        scalingBoxo=ObjectAnimator.ofFloat(view, "scaleY", values_up,values_down);
        scalingBox.setDuration(800);
        scalingBoxo.setDuration(800);
        AnimatorSet scale=new AnimatorSet();
        scale.play(scalingBoxo).with(scalingBox);
        scale.start();
    }
    public static void trans(View view, int xStart, int xEnd, int yStart, int yEnd, int duration, int offSets) {
        TranslateAnimation mTransAnimation=new TranslateAnimation(xStart, xEnd, yStart, yEnd);
        mTransAnimation.setStartOffset(offSets);
        mTransAnimation.setDuration(duration);
        // Fill-after keeps the view drawn at the end offset.
        mTransAnimation.setFillAfter(true);
        view.startAnimation(mTransAnimation);
    }

    /**
     * Like blinkEffect, but the view also slides from the from-deltas to the to-deltas while
     * fading in, and slides back while fading out after blinkDelay.
     */
    public static void transBlinkEffect(final View animVw, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int offSets, final int count, final int repeatCount, final int duration, final int blinkDelay) {
        AlphaAnimation mAlphaAnimation=new AlphaAnimation(0, 1);
        mAlphaAnimation.setDuration(duration);
        AlphaAnimation fadeOut = SpriteHelper.alphaAnimate(mAlphaAnimation, offSets, 1f, 0f);
        fadeOut.setDuration(duration);
        fadeOut.setStartOffset(offSets + blinkDelay);

        Animation moveFrom = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        moveFrom.setDuration(duration);
        moveFrom.setStartOffset(offSets);

        TranslateAnimation moveTo = new TranslateAnimation(toXDelta, fromXDelta, toYDelta, fromYDelta);
        moveTo.setDuration(duration);
        moveTo.setStartOffset(offSets + blinkDelay);

        final int ctrVal=count+1;
        final boolean enableListener=count<repeatCount;

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Blink again until the repeat count is reached
                if(enableListener){
                    // Later rounds reuse the same deltas with a fixed 400 ms offset.
                    transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal, repeatCount, duration, blinkDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        final AnimationSet set=new AnimationSet(false);
        set.addAnimation(mAlphaAnimation);
        // The set holds the fade-in and the outward move; the fade-out and the return move are
        // handed with it to ViewHelper.addAnimationsAndStart.
        set.addAnimation(moveFrom);

        ViewHelper.addAnimationsAndStart(set, fadeOut, moveTo, animVw, set);
    }

}

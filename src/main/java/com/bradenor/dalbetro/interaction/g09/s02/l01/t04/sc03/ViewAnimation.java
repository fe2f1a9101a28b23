/*
 * Builds and starts tweened view animations (alpha, translation, scale) and one property animation
 * on a given view. Each method sets up its own animations and starts them before returning.
 * Durations and start offsets are in milliseconds and count from when the animation starts, so a
 * caller can schedule a whole sequence up front. No state is kept between calls, and each call
 * creates new animation objects.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t04.sc03;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;


public class ViewAnimation {

    /**
     * Pairs an alpha step timed by mTime and startoffset with a translation timed by transTime and
     * offset. The deltas are absolute pixels because the float TranslateAnimation constructor is
     * used. The view is forced visible first, so a view declared hidden in its layout still shows
     * the animation.
     */
    public void alphaTrans(View view, float from, float to ,float fromxdelta , float toxdelta , float fromydelta , float toyDelta ,
                           int mTime, int startoffset, int transTime,int offset){
        AlphaAnimation alphaAnimation = UiHelper.setAlphaAndNewFade(view, 1.0f, from, to);
        alphaAnimation.setDuration(mTime);
        alphaAnimation.setStartOffset(startoffset);
        alphaAnimation.setFillAfter(true);

        TranslateAnimation translateAnimation = new TranslateAnimation(fromxdelta,toxdelta, fromydelta, toyDelta);
        translateAnimation.setDuration(transTime);
        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(translateAnimation, offset, true, true);


        android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animationSet, alphaAnimation, translateAnimation, true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSet);
    }


    public void scaleObject(View view, float fromxscale, float toXscale, float fromyscale,
                            float toyscale, float pivotX, float pivotY,int mDuration , int startOffset){
        // Pivots are RELATIVE_TO_SELF fractions, so a pivotX of 0.3 puts the scale origin at 30%
        // of the view's width. fillAfter keeps the final scale instead of snapping back to the
        // original size when the animation ends.
        Animation animation = new ScaleAnimation(fromxscale,toXscale, fromyscale, toyscale, Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF,pivotY);
        animation.setDuration(mDuration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }


    /**
     * Unlike the tweened methods, ObjectAnimator changes the view's real scaleX property, so
     * getScaleX returns the new value after the animation ends and layout-independent hit areas
     * follow it.
     */
    public void scaleObject(View view, float from, float to, int mTime, int ofset){
        // With keyframes from, to, to, scaleX reaches its target halfway through and holds it for
        // the remaining half.
        final ObjectAnimator obgect_scale = ObjectAnimator.ofFloat(view, "scaleX", from, to, to);
        obgect_scale.setDuration(mTime);
        obgect_scale.setStartDelay(ofset);
        obgect_scale.start();

    }

    /**
     * Scale, translation and fade share one duration, so they move in lockstep. The scale alone is
     * given an accelerate-decelerate curve, so it starts and ends slowly. fillAfter on the set
     * keeps the combined end position, size and opacity once it finishes.
     */
    public void scaleTranslateObject(View view,float fromxdelta,float toxdelta, float fromydelta,float toydelta, float fromxscale, float toxscale, float fromyscale ,float toyscale
                                            ,float pivotx, float pivoty, float fromalphaval, float toalphaval, int time , int offset){
        Animation scalAnimation = new ScaleAnimation(fromxscale, toxscale, fromyscale, toyscale, Animation.RELATIVE_TO_SELF, pivotx, Animation.RELATIVE_TO_SELF, pivoty);
        scalAnimation.setDuration(time);
        scalAnimation.setStartOffset(offset);
        scalAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        TranslateAnimation translateAnimation = new TranslateAnimation(fromxdelta, toxdelta, fromydelta, toydelta);
        translateAnimation.setDuration(time);
        translateAnimation.setStartOffset(offset);
        translateAnimation.setFillAfter(true);

        AlphaAnimation fadeAlpha = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(fromalphaval, toalphaval, time);
        AnimationSet alphaset = DrawHelper.createFadeSet(fadeAlpha, offset, true, true);
        alphaset.addAnimation(translateAnimation);
        alphaset.addAnimation(scalAnimation);
        alphaset.addAnimation(fadeAlpha);
        alphaset.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(alphaset);
    }
}

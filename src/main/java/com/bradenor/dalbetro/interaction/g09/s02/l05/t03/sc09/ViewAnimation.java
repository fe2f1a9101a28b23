/*
 * Starts view animations from explicit parameters: a slide that settles back to its resting place,
 * a fade that can also set visibility, and a combined fade and slide. Start offsets let CustomView
 * stage its entry sequence on one timeline.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc09;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
    /**
     * Parameter roles follow TranslateAnimation: x is the start X delta, from is the end X delta,
     * and to and to1 are the start and end Y. Example (960, -60, 0, 0, 1000, 400): the slide waits
     * 400 ms, moves from 960 to -60 over 1000 ms, and then the listener's reverse slide brings it
     * to 0 over 400 ms.
     */
    public void translate(final View view, final float x, final float from,
                   final float to, final float to1, int mSpeed, int mOffset) {

        TranslateAnimation translate = new TranslateAnimation(x, from,
                to, to1);
        translate.setDuration(mSpeed);

        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        translate.setStartOffset(mOffset);
        // fillAfter keeps the view at the end X until the follow-up slide replaces this animation.
        translate.setFillAfter(true);
        view.startAnimation(translate);

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The follow-up slide always ends at an X delta of 0 and keeps the same Y deltas;
                // its fillAfter leaves the view at its layout position.
                Animation reverse = new TranslateAnimation(from, 0,
                        to, to1);
                reverse.setDuration(400);
                reverse.setFillAfter(true);
                view.startAnimation(reverse);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * mCondition 1 makes the view visible and 2 hides it; any other value leaves its visibility
     * unchanged.
     */
    public void alphaanimation(View view, int speed, float from, float to,
                        int mCondition, int mOffset) {
        Animation alpha = new AlphaAnimation(from, to);

        alpha.setDuration(speed);
        // No fill is configured, so during the offset the start alpha is applied before the fade
        // begins; the drop slots therefore stay transparent for their first 1800 ms. After the
        // fade, the view returns to its own alpha.
        alpha.setStartOffset(mOffset);
        if (mCondition == 1)
            view.setVisibility(View.VISIBLE);
        else if (mCondition == 2)
            view.setVisibility(View.INVISIBLE);

        view.startAnimation(alpha);

    }

    /**
     * The translate is wrapped in a set built with its start offset, and the alpha is added to
     * that set with fillAfter. The view is made visible before the set starts, so it can appear
     * even if it began invisible.
     */
    public void alphaTrans(View viewAlpha, float alphaFrom, float alphaTo, float fromX, float toX, float fromY, float toY, int speedAlpha, int offsetAlpha, int speedTrans, int offsetTrans) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        alphaAnimation.setDuration(speedAlpha);
        alphaAnimation.setStartOffset(offsetAlpha);
        alphaAnimation.setFillAfter(true);

        TranslateAnimation transAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        transAnimation.setDuration(speedTrans);

        AnimationSet mTranslateAnimation = ViewHelper.createDelayedAnimationSet(transAnimation, offsetTrans, true, true);
        CommonHelper.addBothAndSetFillAfter(mTranslateAnimation, alphaAnimation, transAnimation, true);

        viewAlpha.setVisibility(View.VISIBLE);
        viewAlpha.startAnimation(mTranslateAnimation);
    }

}

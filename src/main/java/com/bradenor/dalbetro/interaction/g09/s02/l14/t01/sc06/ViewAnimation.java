/*
 * Helpers that start view animations: a fade combined with a slide, a scale about a pivot given as
 * fractions of the view's own size, and a horizontal move passed through SpriteHelper. The first
 * two make the view visible before starting, so a view hidden in its layout still shows.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc06;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
    //params alpha in the view transform fromAlpha toAlpha fromX toX fromY toY durationAlpha
    //startOffset durationTranslate delay
    public void alphaTrans(View view, float fromAlpha, float toAlpha, float fromX, float toX, float fromY,
                    float toY, int durationAlpha, int startOffset, int durationTranslate, int delay) {
        // The fade and the slide have separate durations. The fade waits startOffset, while the
        // slide's wait is handed to ViewHelper as delay.
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(durationAlpha);
        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setFillAfter(true);

        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(durationTranslate);
        AnimationSet set = ViewHelper.createDelayedAnimationSet(translateAnimation, delay, true, true);
        CommonHelper.addBothAndSetFillAfter(set, alphaAnimation, translateAnimation, true);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }

    public void scaleObject(View view, float fromXScale, float toXScale,
                            float fromYScale, float toYScale, float relativeXamount,
                            float relativeYamount, int duration, int startOffset) {
        // Pivot values are fractions of the view's size: 0.5 and 0.5 scale about its centre, and 0
        // and 0 about its top-left corner.
        Animation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,
                Animation.RELATIVE_TO_SELF, relativeXamount, Animation.RELATIVE_TO_SELF, relativeYamount);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setStartOffset(startOffset);
        // Fill-after keeps the final scale once the animation ends, so the view does not snap
        // back.
        scaleAnimation.setFillAfter(true);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(scaleAnimation);
    }

    public void transObject(View view, float value1, float value2) {
        // Passes the translationX property name, value1 and value2 as the value range, and two
        // fixed 500 arguments.
        SpriteHelper.animateFloat(view, "translationX", new float[]{value1, value2}, 500, 500);
    }

}

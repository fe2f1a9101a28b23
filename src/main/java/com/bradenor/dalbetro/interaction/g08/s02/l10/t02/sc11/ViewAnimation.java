/*
 * Wraps Android view animations so each one takes a single call. Each method builds an alpha,
 * scale or translate animation, sets its duration and start delay, makes the view visible and
 * starts it. Delays are either set directly with setStartOffset or handed to DrawHelper or
 * ViewHelper together with the animation. The class holds no state, so one instance can drive any
 * number of views.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc11;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation
{
    /**
     * speed is the duration and delay the start offset, both in ms; visibility 1 shows the view, 2
     * hides it, and any other value leaves it as is. Without fillAfter, the view returns to its
     * own alpha when the animation ends.
     */
    public void alphaanimation(View view, int speed, float fromAlpha, float toAlpha, int visibility, int delay) {

        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(speed);
        animation.setStartOffset(delay);

        if (visibility == 1) {
            view.setVisibility(View.VISIBLE);

        } else if (visibility == 2) {
            view.setVisibility(View.INVISIBLE);
        }

        view.startAnimation(animation);


    }

    /**
     * Uses the four-argument ScaleAnimation, which scales about the view's top-left corner; the
     * delay is passed to DrawHelper.scaleAnimate rather than set here.
     */
    public void scaleObject(View view,
                            float dxstart, float dxend, float dystart, float dyend,
                            int duration, int delay) {
        ScaleAnimation sa=new ScaleAnimation(dxstart,dxend,dystart,dyend);
        sa.setDuration(duration);

        DrawHelper.scaleAnimate(sa, delay, true);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(sa);

    }

    public void scaleanimation(View view, float fromX, float toX, float fromY, float toY, float Pivotx, float Pivoty, int speed, int delay){
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, Pivotx, Animation.RELATIVE_TO_SELF, Pivoty);
        animation.setDuration(speed);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        // Keeps the end scale after the animation finishes, so a label grown from 0 stays at full
        // size instead of snapping back.
        animation.setFillAfter(true);
        animation.setStartOffset(delay);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);


    }

    /**
     * Despite their names, the arguments are from X, to X, from Y and to Y in absolute pixels;
     * ViewHelper.configureTranslateAnimation applies the delay.
     */
    public void transanimation(View view, float dstart, float dend, float xstart, float xend, int speed, int delay) {

        TranslateAnimation animation = new TranslateAnimation(dstart, dend, xstart, xend);
        animation.setDuration(speed);
        ViewHelper.configureTranslateAnimation(animation, delay, true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);


    }

}

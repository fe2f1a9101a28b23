/*
 * Wraps Android view animations for the click handlers: a fade, a scale, a one-shot pulse and a
 * slide, each started on the given view right away. Any visibility change happens when a method is
 * called, not when its animation begins after a start offset. That is why callers post a runnable
 * when a view must stay visible until later.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc05;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation
{

    /**
     * visibility 1 makes the view VISIBLE and 2 makes it INVISIBLE before the fade; any other
     * value leaves it unchanged. time is the duration and deltime the start offset, both in ms.
     * Without fill-after, the view goes back to its normal alpha once the fade ends.
     */
    public void alphaanimation(View view, int time, float start, float end,
                               int visibility, int deltime) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        alphaAnimation.setDuration(time);
        alphaAnimation.setStartOffset(deltime);
        if (visibility == 1) {
            view.setVisibility(View.VISIBLE);
        } else if (visibility == 2) {
            view.setVisibility(View.INVISIBLE);
        }
        view.startAnimation(alphaAnimation);
    }

    /**
     * Scales from (xfrom, yfrom) to (xto, yto) about the view's bottom-right corner, since both
     * pivots are 1f relative to self, and keeps the end scale through fill-after. No start offset
     * is set, so it begins at once.
     */
    public void scaleanimation(View view, float xfrom, float xto, float yfrom,
                               float yto, int time) {
        ScaleAnimation animation = new ScaleAnimation(xfrom, xto, yfrom, yto,
                ScaleAnimation.RELATIVE_TO_SELF, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(time);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Pulses the view about its centre: 1 to 1.2 in 300 ms, then back to 1 in another 300 ms.
     * deltime is handed to DrawHelper.scaleAnimate with the animation, and the view is made
     * visible immediately.
     */
    public void scaleupdown(final View view, int deltime) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        DrawHelper.scaleAnimate(animation, deltime, true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Scale back down once the scale-up has finished
                ScaleAnimation animation2 = new ScaleAnimation(1.2f, 1f, 1.2f,
                        1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animation2.setDuration(300);
                animation2.setInterpolator(new AccelerateDecelerateInterpolator());
                animation2.setFillAfter(true);
                view.startAnimation(animation2);

            }
        });
    }

    /**
     * Moves the view from (xfrom, yfrom) to (xto, yto), offsets in pixels from its laid-out
     * position, over time ms after stoffset ms. Fill-after holds the end offset, which every
     * caller here sets to 0 so the view ends in place.
     */
    public void transanimation(View view, float xfrom, float xto,
                               float yfrom, float yto, int time, int stoffset) {
        TranslateAnimation animation = new TranslateAnimation(xfrom, xto, yfrom,yto);
        animation.setDuration(time);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        animation.setStartOffset(stoffset);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}

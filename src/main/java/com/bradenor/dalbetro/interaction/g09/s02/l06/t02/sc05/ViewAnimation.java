/*
 * Holds two animation helpers that the sc05 screen calls with explicit timings. alphaTrans runs a
 * fade and a slide together; scaleObject grows a view around a pivot given as a fraction of its
 * own size. Both make the view VISIBLE before starting, so views hidden in the layout appear once
 * their animation starts.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc05;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
    /**
     * The fade waits for offset, and the slide waits for delay_slide through ViewHelper, so the
     * two can start at different times. Setting fill-after on the fade keeps the final alpha after
     * it ends. The x and y values are pixel offsets from the view's laid-out position.
     */
    public void alphaTrans(View v, float begin_Alpha, float end_alpha, float begin_x, float end_x, float begin_y, float end_y, int duration_alpha_time, int offset, int dur_slide, int delay_slide) {
        AlphaAnimation fade_in = new AlphaAnimation(begin_Alpha, end_alpha);
        fade_in.setDuration(duration_alpha_time);
        fade_in.setStartOffset(offset);
        fade_in.setFillAfter(true);

        TranslateAnimation slide = new TranslateAnimation(begin_x, end_x, begin_y, end_y);
        slide.setDuration(dur_slide);
        AnimationSet as = ViewHelper.createDelayedAnimationSet(slide, delay_slide, true, true);

        CommonHelper.addBothAndSetFillAfter(as, fade_in, slide, true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(as);

    }

    /**
     * Pivots are fractions of the view's own size: xPoint 0 and yPoint 0 is the top-left corner,
     * so a beginY of 0 and an endY of 1 unrolls the view downward from its top edge. No fill-after
     * is set, so when the scale ends the view draws at its laid-out size.
     */
    public void scaleObject(View v, float beginX, float endX, float beginY, float endY, float xPoint, float yPoint, int duration_time, int delay_time) {
        Animation scale = new ScaleAnimation(beginX, endX, beginY, endY, Animation.RELATIVE_TO_SELF, xPoint, Animation.RELATIVE_TO_SELF, yPoint);
        scale.setDuration(duration_time);
        scale.setStartOffset(delay_time);
        scale.setInterpolator(new AccelerateDecelerateInterpolator());

        v.setVisibility(View.VISIBLE);
        v.startAnimation(scale);
    }

}

/*
 * Runs one-shot view animations: alphaTrans plays a fade and a slide together, and scaleObject
 * plays a scale that eases in and out. Both make the view visible before starting the animation.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc06;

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
    // Fades and translates the view together
    public void alphaTrans(View name, float beginAlpha, float finalAlpha, float beginX, float finalX, float beginY, float finalY,
                           int duration, int offset, int duration1, int offset1) {

        AlphaAnimation fadeIn = new AlphaAnimation(beginAlpha, finalAlpha);
        fadeIn.setDuration(duration);
        fadeIn.setStartOffset(offset);

        // Fill-after keeps the fade's final alpha after it ends.
        fadeIn.setFillAfter(true);

        TranslateAnimation translate = new TranslateAnimation(beginX, finalX, beginY, finalY);
        translate.setDuration(duration1);
        // The fade's timing comes from duration and offset and the slide's from duration1 and
        // offset1, so the two can be scheduled apart.
        AnimationSet set = ViewHelper.createDelayedAnimationSet(translate, offset1, true, true);

        CommonHelper.addBothAndSetFillAfter(set, fadeIn, translate, true);

        name.setVisibility(View.VISIBLE);
        name.startAnimation(set);
    }

    public void scaleObject(View name, float startX, float endX, float startY, float endY, float pivotX, float pivotY, int time, int offset) {
        // Pivots are fractions of the view's own size, so 0, 0 scales from the top-left corner. No
        // fill-after is set, so the end scale is not held once the animation finishes.
        ScaleAnimation sAnim = new ScaleAnimation(startX, endX, startY, endY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        sAnim.setDuration(time);
        sAnim.setStartOffset(offset);
        sAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        name.setVisibility(View.VISIBLE);
        name.startAnimation(sAnim);
    }
}

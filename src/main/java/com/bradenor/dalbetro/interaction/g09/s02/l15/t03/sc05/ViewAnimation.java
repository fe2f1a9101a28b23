/*
 * Runs one-shot view animations: alphaTrans plays a fade and a slide together, and scaleObject
 * plays a scale. Both make the view visible before starting, so a view hidden in its layout
 * appears when its animation is launched.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc05;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {
    // Fades and translates the view together
    public void alphaTrans(View name, float beginAlpha, float finalAlpha, float beginX, float finalX, float beginY, float finalY,
                           int duration, int offset, int duration1, int offset1) {

        AlphaAnimation fadeIn = UiHelper.setAlphaAndNewFade(name, 1.0f, beginAlpha, finalAlpha);
        fadeIn.setDuration(duration);
        fadeIn.setStartOffset(offset);

        // Fill-after keeps the final alpha once the fade ends instead of snapping back.
        fadeIn.setFillAfter(true);

        TranslateAnimation translate = new TranslateAnimation(beginX, finalX, beginY, finalY);
        translate.setDuration(duration1);
        // The fade's timing comes from duration and offset and the slide's from duration1 and
        // offset1, so the two can run on different schedules.
        AnimationSet fade이_translate = ViewHelper.createDelayedAnimationSet(translate, offset1, true, true);

        android.support.v4.media.CommonHelper.addBothAndSetFillAfter(fade이_translate, fadeIn, translate, true);

        name.setVisibility(View.VISIBLE);
        name.startAnimation(fade이_translate);
    }

    public void scaleObject(View name, float startX, float endX, float startY, float endY, float pivotX, float pivotY, int time, int offset) {
        // Pivots are fractions of the view's own size: 0, 0 scales from the top-left corner and
        // 0.5, 0.5 from the centre. Fill-after holds the end scale.
        ScaleAnimation sAnim = new ScaleAnimation(startX, endX, startY, endY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        sAnim.setDuration(time);
        sAnim.setStartOffset(offset);
        sAnim.setFillAfter(true);

        name.setVisibility(View.VISIBLE);
        name.startAnimation(sAnim);
    }
}

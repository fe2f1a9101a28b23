package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc13;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * receives a view and animates it.
 */

public class ViewAnimation {

    /**
     * Slides the view from (xFrom, yFrom) to (xTo, yTo), offsets from its laid-out place, and
     * keeps it drawn at the end offset. The view is made visible first.
     */
    public void rightAnimation(View viewTobeAnimated, float xFrom, float xTo, float yFrom, float yTo, int duration) {
        Animation translate = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        translate.setFillAfter(true);
        translate.setDuration(duration);
        viewTobeAnimated.setVisibility(View.VISIBLE);
        viewTobeAnimated.startAnimation(translate);
    }

    /**
     * Visible 1 shows the view and fades it in over 500 ms; any other value fades it out and
     * hides it.
     */
    public void alphaAnimation(View viewTobeAnimated, int visible) {
        Animation fade = visible == 1 ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        fade.setDuration(500);
        viewTobeAnimated.setVisibility(visible == 1 ? View.VISIBLE : View.INVISIBLE);
        viewTobeAnimated.startAnimation(fade);
    }
}

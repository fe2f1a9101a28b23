/*
 * Stateless helpers that create a new view animation on each call, set the target's visibility and
 * start the animation on it. A visibility code chooses the state: 1 means VISIBLE and 2 means
 * INVISIBLE.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc12;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * receives a view and animates it.
 */

public class ViewAnimation {

    public ViewAnimation(){

    }

    /**
     * Any code other than 1 or 2 leaves visibility unchanged. fillAfter is not set, so the view's
     * alpha returns to normal when the fade ends.
     */
    public void alphaanimation(View viewTobeAnimated, int duration, float fromAlpha, float toAlpha, int visible){
        Animation aln = new AlphaAnimation(fromAlpha, toAlpha);
        aln.setDuration(duration);
        if(visible == 1)
            viewTobeAnimated.setVisibility(View.VISIBLE);
        else if(visible ==2)
            viewTobeAnimated.setVisibility(View.INVISIBLE);
        viewTobeAnimated.startAnimation(aln);
    }
    public void leftanimation(View viewTobeAnimated, float xfrom, float xTo, float yfrom, float yTo, int duration){
        // Values are absolute pixel offsets from the view's layout position. fillAfter keeps the
        // drawn end position, but the layout itself does not move.
        Animation laln = new TranslateAnimation( xfrom, xTo,
                yfrom, yTo );
        laln.setInterpolator(new AccelerateDecelerateInterpolator());
        laln.setFillAfter(true);
        laln.setDuration(duration);
        viewTobeAnimated.setVisibility(View.VISIBLE);
        viewTobeAnimated.startAnimation(laln);
    }

    public void scaleAnim(View viewTobeAnimated, int visible) {
        // Height scales from 0 to 1 pivoting at the top edge, so the view grows downward. Any code
        // other than 1 skips the animation entirely.
        Animation tranAnim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        tranAnim.setDuration(600);
        if(visible == 1) {
            viewTobeAnimated.setVisibility(View.VISIBLE);
            viewTobeAnimated.startAnimation(tranAnim);
        }
    }
}

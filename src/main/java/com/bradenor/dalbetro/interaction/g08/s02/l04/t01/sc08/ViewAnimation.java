/*
 * Small helpers that run fade, scale and vertical-slide animations on a view; CustomView uses the
 * fade and slide ones for its entry animations.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc08;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation {
    /**
     * Grows v from 1 to 1.2 about its top-left corner, the default pivot, over 600 ms with
     * ease-in-out, after offset ms.
     */
    public void scaleObject(View v,int offset){
        ScaleAnimation animation1;
        animation1 = new ScaleAnimation(1f, 1.2f, 1f, 1.2f);
        StyleHelper.setDurationEaseInOut(animation1, 600L);
        animation1.setStartOffset(offset);
        ScaleAnimation animation2 = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
        animation2.setDuration(600);
        animation2.setInterpolator(new AccelerateDecelerateInterpolator());
        Animation secondAnim = new TranslateAnimation(0, 0, 0, -40);
        secondAnim.setDuration(400);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(secondAnim);
        v.startAnimation(animation1);
    }

    /**
     * Fades v from start to end alpha over duration ms after delay ms. Visibility is set at once,
     * before the delay, for state 1 or 2 and left alone for any other value. Example: CustomView
     * passes 1000, 0 to 1, state 1 and 100, so relative[0] becomes visible at once and the fade
     * runs from 0.1 s to 1.1 s.
     */
    public void alphaanimation(final View v,int duration,float start,float end,int state,int delay) {

            AlphaAnimation alpha = new AlphaAnimation(start, end);
            alpha.setDuration(duration);
            alpha.setStartOffset(delay);
        // state 1 shows the view, state 2 hides it
        if(state==1) {
            v.setVisibility(View.VISIBLE);
        }
        else if(state==2) {
            v.setVisibility(View.INVISIBLE);
        }
        v.startAnimation(alpha);
    }
    public void transanimation(View v, float fromx1, float fromx2,float fromy,float toy, int duration,int delay){
        // translationY is an offset from the laid-out position, so a positive toy moves the view
        // down. The slide lasts 1000 ms and begins after delay ms.
        ObjectAnimator moveAnimator= ObjectAnimator.ofFloat(v, "translationY", 0, toy);
        moveAnimator.setDuration(1000);
        moveAnimator.setStartDelay(delay);
        // Makes v visible right away, before the start delay.
        v.setVisibility(View.VISIBLE);
        moveAnimator.start();
    }
}

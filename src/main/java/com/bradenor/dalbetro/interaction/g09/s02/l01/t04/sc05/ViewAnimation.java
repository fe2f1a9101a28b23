/*
 * Starts tweened animations on a view for the timed screen in this package: plain fades, a fade
 * plus slide with a trailing reverse fade, and a scale that fades out. Each call forces the view
 * visible, creates new animations and starts them immediately. Offsets are in milliseconds counted
 * from that start, and fillAfter is set so end states persist.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t04.sc05;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;


public class ViewAnimation {

    /**
     * Callers fade 0 to 1 with a start offset to bring a panel in later, and 1 to 0 to dismiss it.
     * fillAfter keeps a faded-out view drawn at zero alpha while its visibility flag stays
     * VISIBLE.
     */
    public void alphaAnimation(View view, float from, float to, int time, int startoffset){
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(time);
        alphaAnimation.setStartOffset(startoffset);
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(alphaAnimation);
    }

    public void alphaTrans(View view, float from, float to ,float fromxdelta , float toxdelta , float fromydelta , float toyDelta ,
                           int mTime, int startoffset, int transTime,int offset){
        AlphaAnimation alphaAnimation = UiHelper.setAlphaAndNewFade(view, 1.0f, from, to);
        alphaAnimation.setDuration(mTime);
        alphaAnimation.setStartOffset(startoffset);
        alphaAnimation.setFillAfter(true);

        // The reverse step runs from to back to from. Its offset is mTime + transTime - 200, so
        // with the 500 and 500 that CustomView passes it begins 800 ms in. CustomView passes from
        // and to both as 1.0.
        AlphaAnimation alphareverse = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(to, from, mTime);
        alphareverse.setStartOffset(mTime+transTime-200);
        alphareverse.setFillAfter(true);

        TranslateAnimation translateAnimation = new TranslateAnimation(fromxdelta,toxdelta, fromydelta, toyDelta);
        translateAnimation.setDuration(transTime);
        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(translateAnimation, offset, true, true);


        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphareverse);
        animationSet.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSet);
    }


    public void scaleObject(View view, float fromxscale, float toXscale, float fromyscale,
                            float toyscale, float pivotX, float pivotY,int mDuration , int startOffset){
        Animation animation = new ScaleAnimation(fromxscale, toXscale, fromyscale, toyscale, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(mDuration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        animation.setFillAfter(true);
        // The fade runs 1 to 0 over the same mDuration as the scale, so the view changes size and
        // disappears in one motion. CustomView uses this to zoom the first panel to 3x.
        AlphaAnimation fadeAlpha = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1.0f, 0.0f, mDuration);
        AnimationSet alphaset = DrawHelper.createFadeSet(fadeAlpha, startOffset, true, true);
        alphaset.addAnimation(animation);
        alphaset.addAnimation(fadeAlpha);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(alphaset);
    }
}

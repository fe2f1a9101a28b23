/*
 * Builds combined fade-and-move animations and starts them on a view, and wraps a named float
 * property animation. ClickListener uses alphaTrans to bring the column headings in and out. Each
 * view-animation method makes the view VISIBLE before starting, so a hidden view can be seen while
 * it animates.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t01.sc19;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
    /**
     * Alpha and translation get separate durations and start offsets. The translation is wrapped
     * by ViewHelper.createDelayedAnimationSet with transStartOffset, and the alpha is added to
     * that set with fill-after, so the view keeps its final alpha and position. For example,
     * ClickListener's fade-out passes alpha 1 to 0 and y 0 to 100 dp.
     */
    public void alphaTrans(View view, float alphaFrom, float alphaTo,
                           float xFrom, float xTo, float yFrom, float yTo,
                           int alphaDuration, int alphaStartOffset, int trandur,
                           int transStartOffset) {

        TranslateAnimation translate = null;

        AlphaAnimation fadein = new AlphaAnimation(alphaFrom, alphaTo);
        fadein.setDuration(alphaDuration);
        fadein.setStartOffset(alphaStartOffset);
        fadein.setFillAfter(true);

        AnimationSet animationSet = null;
        translate = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        translate.setDuration(trandur);

        animationSet = ViewHelper.createDelayedAnimationSet(translate,
                transStartOffset, true, true);

        CommonHelper.addBothAndSetFillAfter(animationSet, fadein, translate, true);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSet);
    }

    /**
     * Works like alphaTrans, but one duration and one offset serve both animations; the attached
     * listener's callbacks do nothing.
     */
    public void textAnimation(View view, float alphaFrom, float alphaTo,
                              float xFrom, float xTo, float yFrom, float yTo, int duration,
                              int StartOffset) {
        AlphaAnimation fadein = new AlphaAnimation(alphaFrom, alphaTo);
        fadein.setDuration(duration);
        fadein.setStartOffset(StartOffset);
        fadein.setFillAfter(true);
        AnimationSet animationSet = null;
        TranslateAnimation translate = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        translate.setDuration(duration);
        animationSet = ViewHelper.createDelayedAnimationSet(translate,
                StartOffset, true, true);
        CommonHelper.addBothAndSetFillAfter(animationSet, fadein, translate, true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Animates the property named objName from from to to through SpriteHelper, with both timing
     * values fixed at 500.
     */
    public void transObject(View view, float from, float to, String objName) {
        SpriteHelper.animateFloat(view, objName,
                new float[]{from, to}, 500, 500);
    }

}

/*
 * Wraps the framework's view animations in one-call helpers, each building a translate, alpha or
 * scale animation, setting its duration and usually a start offset, and starting it on the given
 * view. Each call stands alone, and those that start an animation replace whatever the view was
 * running. Only Trans keeps the view at its end state. The other helpers let the view return to
 * its layout appearance when they finish, and transloop restarts itself each time it ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc04;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

    public int number = 0;

    /*
     * View to animate, then fromX, toX, fromY, toY, duration, offset
     */
    public void Trans(final View v, float fromX, float ToX, float fromY, float ToY,
                      int duration, int offset) {
        TranslateAnimation translate = new TranslateAnimation(fromX, ToX,
                fromY, ToY);
        translate.setDuration(duration);
        translate.setStartOffset(offset);
        // Fill-after keeps the view at ToX/ToY once the move finishes. Setting VISIBLE first lets
        // views hidden in the layout take part.
        translate.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(translate);
    }

    /*
     * View to animate, then duration, fromAlpha, toAlpha, id (1 to
     * visible, 2 to invisible), offset
     */
    public void alphaanimation(View v, int duration, float fromAlpha,
                               float ToAlpha, int id, int offset) {

        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, ToAlpha);
        alpha.setDuration(duration);
        alpha.setStartOffset(offset);
        // Any id other than 1 or 2 leaves visibility unchanged. Without fill-after, the view
        // returns to its own alpha once the fade ends.
        if (id == 1) {
            v.setVisibility(View.VISIBLE);
        } else if (id == 2) {
            v.setVisibility(View.INVISIBLE);
        }
        v.startAnimation(alpha);
    }

    /*
     * View, fromScaleX, toScaleX, fromScaleY, toScaleY, pivotX,
     * pivotY, duration, offset
     */
    public void scaleObject(final View v, float fromX, float ToX, float fromY,
                            float ToY, float pivotX, float pivotY, int duration, int offset) {
        // Pivots are fractions of the view's own size, so 0.5, 0.5 scales about its centre.
        // Without fill-after, the view snaps back to its normal size afterwards.
        ScaleAnimation scale = new ScaleAnimation(
                fromX, ToX, fromY, ToY, Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        scale.setDuration(duration);
        scale.setStartOffset(offset);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(scale);
    }

    /*
     * Does nothing.
     */
    public void scaleObject(final View v, int duration, int offset) {
    }

    public void transloop(final View v, float fromX, float ToX, float fromY,
                          float ToY, int duration, int offset) {
        final TranslateAnimation translate = new TranslateAnimation(fromX,
                ToX, fromY, ToY);
        translate.setDuration(duration);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(translate);
        translate
                .setAnimationListener(new TranslateAnimation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Restarting the same object when it ends repeats the move back to back,
                        // each pass starting again from fromX/fromY.
                        v.startAnimation(translate);
                    }
                });
    }
}

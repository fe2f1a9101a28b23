package com.bradenor.dalbetro.interaction.g09.s02.l12.t05.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Fade, move, scale and vibrate helpers of the ear screen (CustomViewST4_2). Times are in
 * milliseconds, distances in pixels.
 */
public class MyAnimationSc10 {

    /** Grows the face from nothing to its full size about its centre over one second. */
    public void startScaleFace(final View target) {
        target.setPivotX(target.getWidth() / 2f);
        target.setPivotY(target.getHeight() / 2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f));
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Animates the real alpha property from val1 to val2, so the final value stays on the view.
     */
    public void runAnimationFade(final View target, final float val1, final float val2, final int duration, final int offset) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(target, "alpha", val1, val2));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }

    /**
     * Moves a sound-wave image from (fromX, fromY) to (toX, toY) while it grows to one and a half
     * times its size, as the wave spreads.
     */
    public void runAnimationTransWithScale(final View target, final int duration, final int offset, final int fromX, final int toX,
                                           final int fromY, final int toY) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "translationX", fromX, toX),
                ObjectAnimator.ofFloat(target, "translationY", fromY, toY),
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.5f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.5f));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }

    /**
     * Vibrates the view once: it turns from angle from to angle to about the pixel point (pivotX,
     * pivotY) and back.
     */
    public void RotationAnimation(final int from, final int to, final int duration, final View target, final int offset,
                                  final int pivotX, final int pivotY) {
        RotateAnimation rotate = new RotateAnimation(from, to, pivotX, pivotY);
        rotate.setDuration(duration);
        rotate.setStartOffset(offset);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setRepeatCount(1);
        target.startAnimation(rotate);
    }

    /** Moves the view by the given pixel deltas and back, once. */
    public void TransLateAnimation(final int fromX, final int toX, final int fromY, final int toY, final int duration,
                                   final View target, final int offset) {
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setDuration(duration);
        translate.setStartOffset(offset);
        translate.setRepeatMode(Animation.REVERSE);
        translate.setRepeatCount(1);
        target.startAnimation(translate);
    }

    /** Swells the view about its centre to 1.2 times its size and back, once. */
    public void ScaleTo(final View target, final int duration, final int offset) {
        ScaleAnimation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(duration);
        scale.setStartOffset(offset);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(1);
        target.startAnimation(scale);
    }
}

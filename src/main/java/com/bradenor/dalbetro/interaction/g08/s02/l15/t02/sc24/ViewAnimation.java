/*
 * Stateless wrappers that build an Android view animation, or a set of them, from numeric
 * arguments and start it on the given view at once. Timing comes only from durations and start
 * offsets, so a caller can queue a whole sequence in one pass. scaleObjects and
 * alphaBounceanimation match scaleObject and alphaanimation except that they use a
 * BounceInterpolator. Every method except alphaanimation and alphaBounceanimation sets the view
 * VISIBLE before starting.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc24;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

    /**
     * visibility 1 sets VISIBLE and 2 sets INVISIBLE before the fade; any other value leaves
     * visibility alone. Without fill-after, the view returns to its own alpha when the fade ends,
     * so callers that want a faded-out view to stay hidden must hide it themselves.
     */
    public void alphaanimation(View v, int duration, float from, float to, int visibility, int offset) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        if (visibility == 1) {
            v.setVisibility(View.VISIBLE);
        } else if (visibility == 2) {
            v.setVisibility(View.INVISIBLE);
        }
        v.startAnimation(animation);
    }

    public void rotation(View v, float from, float to, int duration, int offset) {
        // The rotation pivots on the view's centre, at half its own width and height.
        Animation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setFillAfter(true);
        Animation move = new TranslateAnimation(0, 50, 0, 0);
        move.setDuration(duration);
        move.setStartOffset(offset);
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(move);
        mAnimationSet.addAnimation(animation);
        mAnimationSet.setFillAfter(true);

        v.setVisibility(View.VISIBLE);
        v.startAnimation(animation);
    }

    /**
     * Pivot values are fractions of the view's own size, so 0,0 grows from the top-left corner;
     * the interpolator eases the scale in and out.
     */
    public void scaleObject(View v, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, int duration, int offset) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        v.setVisibility(View.VISIBLE);
        v.startAnimation(animation);
    }

    /**
     * The bounce interpolator makes the scale reach its target and rebound a few times before it
     * settles.
     */
    public void scaleObjects(View v, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, int duration, int offset) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        animation.setInterpolator(new BounceInterpolator());
        v.setVisibility(View.VISIBLE);
        v.startAnimation(animation);
    }

    /**
     * With a bounce interpolator the opacity reaches its end value and rebounds before it settles;
     * the visibility codes work as in alphaanimation.
     */
    public void alphaBounceanimation(View v, int duration, float from, float to, int visibility, int offset) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setInterpolator(new BounceInterpolator());
        animation.setStartOffset(offset);
        if (visibility == 1) {
            v.setVisibility(View.VISIBLE);
        } else if (visibility == 2) {
            v.setVisibility(View.INVISIBLE);
        }
        v.startAnimation(animation);
    }

    /**
     * Alpha and translation take separate durations and offsets, and translation values are
     * absolute pixel deltas from the laid-out position, e.g. fromX 200 starts the view 200 px to
     * the right.
     */
    public void alphaTrans(View v, float fromAlpha, float toAlpha, float fromX, float toX, float fromY, float toY, int alphaDuration, int alphaOffset, int transDuration, int transOffest) {
        AlphaAnimation animationAlpha = new AlphaAnimation(fromAlpha, toAlpha);
        animationAlpha.setDuration(alphaDuration);
        animationAlpha.setStartOffset(alphaOffset);
        // Fill-after keeps the final opacity once the fade ends.
        animationAlpha.setFillAfter(true);
        TranslateAnimation move = new TranslateAnimation(fromX, toX, fromY, toY);
        move.setDuration(transDuration);
        // The move's delay is passed as transOffest to the set helper rather than set on move
        // itself, while the alpha carries its own offset.
        AnimationSet mAnimationSet =
                ViewHelper.createDelayedAnimationSet(move, transOffest, true, true);
        CommonHelper.addBothAndSetFillAfter(mAnimationSet, animationAlpha, move, true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(mAnimationSet);
    }

}

/*
 * Supplies two animation helpers that build Android view animations from plain numbers and start
 * them on the given view at once. Neither keeps a reference to the animation it creates, so a
 * later startAnimation or clearAnimation on the same view replaces or stops it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc08;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation
{
    /**
     * Fades and translates a view together in one animation set.
     *
     * @param mView
     *            View to be Animated
     */
    public void alphaTrans(View mView, float afrom, float ato, float tfromx,
            float ttox, float tfromy, float ttoy, int aDuration, int aOffset,
            int tDuration, int tOffset)
    {
        // Alpha and translation each take their own duration and offset; fillAfter on both parts
        // and on the set keeps the final alpha and position after the animation ends.
        AlphaAnimation aAnimation = new AlphaAnimation(afrom, ato);
        aAnimation.setDuration(aDuration);
        aAnimation.setStartOffset(aOffset);
        aAnimation.setFillAfter(true);

        // This constructor treats the four values as absolute pixel offsets from the view's
        // laid-out position.
        TranslateAnimation tAnimation = new TranslateAnimation(tfromx, ttox,
                tfromy, ttoy);
        tAnimation.setDuration(tDuration);
        tAnimation.setStartOffset(tOffset);
        tAnimation.setFillAfter(true);

        // Passing true makes both children share the set's interpolator.
        AnimationSet delay = new AnimationSet(true);
        delay.addAnimation(aAnimation);
        delay.addAnimation(tAnimation);
        delay.setFillAfter(true);

        mView.setVisibility(View.VISIBLE);
        mView.startAnimation(delay);
    }

    public void scaleObject(View object, float sfromx, float stox,
            float sfromy, float stoy, float px, float py, int duration,
            int offset)
    {
        // Pivots are fractions of the view's own size: 0.0 is the left or top edge and 1.0 the
        // right or bottom edge.
        Animation an = new ScaleAnimation(sfromx, stox, sfromy, stoy,
                Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
        // No fillAfter is set, so once the animation ends the view is drawn at its normal scale.
        an.setDuration(duration);
        an.setStartOffset(offset);
        an.setInterpolator(new AccelerateDecelerateInterpolator());
        object.setVisibility(View.VISIBLE);
        object.startAnimation(an);
    }
}

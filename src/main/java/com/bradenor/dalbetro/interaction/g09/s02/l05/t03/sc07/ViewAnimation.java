/*
 * Animation helpers for this screen: two scale variants, a plain fade and a fade with a slide.
 * Each call builds new animations, sets the view's visibility as its arguments say and starts the
 * animations on the view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc07;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
    /**
     * Scales width from fa to fa1 and height from x to x1 around pivot fractions y and y1 of the
     * view. It starts after offset ms with ease-in-out timing and has no fill-after, so the view
     * returns to its normal size when it ends.
     */
    public void scaleObject(View v, float fa, float fa1, float x, float x1, float y, float y1,
                            int durr, int offset) {
        ScaleAnimation ss;
        ss = new ScaleAnimation(fa, fa1, x, x1, Animation.RELATIVE_TO_SELF, y,
                Animation.RELATIVE_TO_SELF, y1);
        ss.setDuration(durr);
        ss.setStartOffset(offset);
        ss.setInterpolator(new AccelerateDecelerateInterpolator());
        v.setVisibility(View.VISIBLE);
        v.startAnimation(ss);
    }

    /**
     * Same as scaleObject except that BounceInterpolator makes the scale bounce as it reaches its
     * end.
     */
    public void scaleObjects(View v, float fa, float fa1, float x, float x1, float y,
                             float y1, int durr, int offset) {
        ScaleAnimation ss;
        ss = new ScaleAnimation(fa, fa1, x, x1, Animation.RELATIVE_TO_SELF, y,
                Animation.RELATIVE_TO_SELF, y1);
        ss.setDuration(durr);
        ss.setStartOffset(offset);
        ss.setInterpolator(new BounceInterpolator());
        v.setVisibility(View.VISIBLE);
        v.startAnimation(ss);
    }

    /**
     * An x of 1 shows the view before the fade, 2 hides it, and any other value leaves visibility
     * unchanged.
     */
    public void alphaanimation(View v, int durr, float fa, float fa1, int x, int offset) {
        Animation alpha;
        alpha = new AlphaAnimation(fa, fa1);
        alpha.setDuration(durr);
        alpha.setStartOffset(offset);
        if (x == 1)
            v.setVisibility(View.VISIBLE);
        else if (x == 2)
            v.setVisibility(View.INVISIBLE);
        v.startAnimation(alpha);
    }

    /**
     * The fade stays at ea through fill-after, alongside a move from (sx, sy) to (dx, dy), in a
     * set built by ViewHelper.createDelayedAnimationSet with toffset.
     */
    public void alphaTrans(
            View v,
            float sa, float ea, float sx, float dx, float sy, float dy,
            int aduration, int aoffset, int tduration, int toffset) {
        AlphaAnimation alpha = new AlphaAnimation(sa, ea);
        alpha.setDuration(aduration);
        alpha.setStartOffset(aoffset);
        alpha.setFillAfter(true);

        TranslateAnimation transAnim = new TranslateAnimation(sx, dx, sy, dy);
        transAnim.setDuration(tduration);

        AnimationSet anims = ViewHelper.createDelayedAnimationSet(transAnim, toffset, true, true);

        CommonHelper.addBothAndSetFillAfter(anims, alpha, transAnim, true);

        v.setVisibility(View.VISIBLE);
        v.startAnimation(anims);
    }
}

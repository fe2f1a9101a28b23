/*
 * Helpers that build and start view animations on request: a fade, a fade combined with a slide, a
 * rotation with a sideways shift, and a scale with a fade. Each call creates fresh Animation
 * objects, sets the view's visibility and starts them on the view, which replaces any animation
 * the view was running. Nothing is kept between calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

    /**
     * Fades from alpha fa to fa1 after offset ms. An x of 1 shows the view first, 2 hides it, and
     * any other value leaves visibility alone. There is no fill-after, so the view reverts once
     * the fade ends.
     */
    public void alphaanimation(
            View v,
            int durr, float fa, float fa1, int x, int offset) {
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
     * The fade from sa to ea starts after aoffset ms and fill-after keeps it at its end value. The
     * move goes from (sx, sy) to (dx, dy) over tduration, in a set built by
     * ViewHelper.createDelayedAnimationSet with toffset.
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
    /**
     * Spins from fa to fa1 degrees about the view's centre, starting at once. A 50-pixel move to
     * the right starts after offset ms, and the set keeps the final rotation and position.
     */
    public void rotation(View v, float fa, float fa1, int durr,int offset) {
        RotateAnimation alpha;
        alpha = new RotateAnimation(fa, fa1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(durr);
        alpha.setFillAfter(true);
        alpha.setFillAfter(true);
        TranslateAnimation translate=new TranslateAnimation(0, 50, 0, 0);
        translate.setDuration(durr);
        translate.setStartOffset(offset);
        AnimationSet set=new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(set);
    }
    public void scaleObject(
            View v,
            float fa, float fa1, float x, float x1, float y, float y1,float y2,float y3,
            int durr, int offset) {
        ScaleAnimation ss;
        // Scales x to x1 and y to y1 around pivot fractions y2 and y3 of the view's own size,
        // starting after offset ms.
        ss = new ScaleAnimation(x, x1, y, y1, Animation.RELATIVE_TO_SELF, y2, Animation.RELATIVE_TO_SELF, y3);
        ss.setDuration(durr);
        ss.setStartOffset(offset);
        ss.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade from fa to fa1 runs over the same duration as the scale.
        AlphaAnimation alpha=new AlphaAnimation(fa,fa1);
        alpha.setDuration(durr);
        AnimationSet as=DrawHelper.createFadeSet(alpha,offset,true,true);
        as.addAnimation(alpha);
        as.addAnimation(ss);
        as.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(as);
    }
}

/*
 * Fade, translate and draw-only alpha helpers used by the sc05 screen, each building and starting
 * its own animation after the given delay.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc05;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class MyAnimationsc05 {


    public void runAnimationFade(final View target, final float val1, final float val2, final int duration, final int offset){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(target, "alpha", val1, val2));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }

    /**
     * With no interpolator set, the animator's default ease-in-out timing applies, unlike the
     * overshooting sc04 version.
     */
    public void runAnimationTrans(final View target, final String trans_type, final int duration, final int offset, final float from, final float to){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(target, trans_type, from,to));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }


    public void runAnimationVISIBLE(final View target, final float val1, final float val2, int duration, int offset) {
        AlphaAnimation animation = new AlphaAnimation(val1, val2);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        // fillAfter keeps the end alpha drawn after the animation, though the view's alpha
        // property itself is left unchanged.
        animation.setFillAfter(true);
        target.startAnimation(animation);
    }


}

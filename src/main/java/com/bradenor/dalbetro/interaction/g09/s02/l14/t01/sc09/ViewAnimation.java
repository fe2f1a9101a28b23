/*
 * Two animation helpers. alphaTrans plays a fade and a slide, each with its own timing.
 * alphaScaleanimation plays a fade together with an overshooting scale, then a short second scale
 * back to normal size once the first stage ends. Both make the view visible before starting.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc09;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {
    /**
     * duration1 and starDuration time the fade, while uration2 and starDuration1 time the slide,
     * whose wait goes to ViewHelper. For example, CustomView's 500, 1500, 500, 1500 fades and
     * slides a view over 500 ms after a 1500 ms wait.
     */
    public void alphaTrans(View view, float f1, float f2, float xvalue1, float xvalue2,
                           float yvalue1, float yvalue2, int duration1, int starDuration
            , int uration2, int starDuration1) {
        AlphaAnimation al = UiHelper.setAlphaAndNewFade(view, 1.0f, f1, f2);
        al.setDuration(duration1);
        al.setStartOffset(starDuration);
        al.setFillAfter(true);

        TranslateAnimation scae1 = new TranslateAnimation(xvalue1, xvalue2, yvalue1, yvalue2);
        scae1.setDuration(uration2);
        AnimationSet set= ViewHelper.createDelayedAnimationSet(scae1, starDuration1, true, true);
        android.support.v4.media.CommonHelper.addBothAndSetFillAfter(set, al, scae1, true);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);

    }

    public void alphaScaleanimation(final View v,float fromXScale, float toXScale,
                                     float fromYScale, float toYScale, float relativeXamount, float relativeYamount,
                                     float f1, float f2, int duration1, int starDuration)
    {

        AlphaAnimation al = new AlphaAnimation(f1, f2);
        al.setDuration(duration1);
        al.setStartOffset(starDuration);
        al.setFillAfter(true);

        // The alpha and the first scale share duration1 and starDuration, so they start and end
        // together.
        Animation scae1 = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, relativeXamount, Animation.RELATIVE_TO_SELF, relativeYamount);

        // scale2 starts from the first scale's end values and returns to 1 about the same pivot,
        // so 0 to 1.2 is followed by 1.2 to 1 over 200 ms. It is final because the listener below
        // uses it.
        final Animation scale2 = new ScaleAnimation(toXScale, 1, toYScale, 1, Animation.RELATIVE_TO_SELF, relativeXamount, Animation.RELATIVE_TO_SELF, relativeYamount);

        scae1.setDuration(duration1);
        scae1.setStartOffset(starDuration);
        scae1.setInterpolator(new AccelerateDecelerateInterpolator());

        scale2.setDuration(200);
        scale2.setInterpolator(new AccelerateDecelerateInterpolator());


        // false means the set does not share an interpolator, so the scale keeps its own
        // accelerate-decelerate curve.
        final AnimationSet set1 = new AnimationSet(false);
        set1.addAnimation(al);
        set1.addAnimation(scae1);

        v.setVisibility(View.VISIBLE);
        v.startAnimation(set1);

        // Settle back to normal size once the overshooting scale-in ends
        set1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation s) {
            }

            @Override
            public void onAnimationRepeat(Animation s) {

            }

            @Override
            public void onAnimationEnd(Animation s) {

                // startAnimation swaps scale2 in for set1 on the view, and scale2 begins at
                // toXScale and toYScale, where set1 left the view.
                v.startAnimation(scale2);

            }

        });

    }

}

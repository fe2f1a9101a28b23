/*
 * Wraps Android view animations for this screen: fades, slides, scales and chained sequences, each
 * started on the given view with startAnimation. Durations and offsets are milliseconds, and
 * translation deltas are pixels relative to the view's laid-out position. Chains run through
 * AnimationListener callbacks: anmationSet and heartAnimation start a second animation when a fade
 * ends, and scaleupdown has two scale animations restart each other. Several methods set the view
 * VISIBLE before starting, because these animations change only how the view is drawn, not its
 * properties.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc09;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

/**
 * Screen 9 Animation Utils functions applied on views
 */
public class ViewAnimation {

    /**
     * Alpha Animation
     *
     * @param view              Object on which animation will apply
     * @param duration          duration of the animation
     * @param visibilityFrom    starting transparency of view
     * @param visibilityTo      ending transparency of view
     * @param visibilityChecker Visibility type attributes
     * @param startoffset       delay before the animation starts
     */
    public void alphaanimation(final View view, int duration, float visibilityFrom, float visibilityTo, final int visibilityChecker, int startoffset) {


        // No fillAfter is set, so after the animation ends the view is drawn with its own alpha
        // again; for a 0 to 1 fade this matches the last frame.
        final Animation alphaAnimation = new AlphaAnimation(visibilityFrom, visibilityTo);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startoffset);

        // Checker 1 forces VISIBLE and 2 forces INVISIBLE; any other value leaves visibility
        // unchanged. The change happens at call time, not after the start offset.
        if (visibilityChecker == 1) {
            view.setVisibility(View.VISIBLE);
        } else if (visibilityChecker == 2) {
            view.setVisibility(View.INVISIBLE);
        }

        view.startAnimation(alphaAnimation);

    }

    /**
     * Fades view, and view1 when it is not null, from 0 to 1 with one shared Animation. When check
     * is 1, the end of the fade starts 1400 ms slides that move view 40 px right and view1 40 px
     * left.
     */
    public void anmationSet(final View view, final View view1, final int mduration, final int check, int startoffset) {
        Animation alphaAni = new AlphaAnimation(0.0f, 1.0f);
        alphaAni.setDuration(mduration);
        alphaAni.setStartOffset(startoffset);
        alphaAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (check == 1) {
                    // An offset of 0 starts these slides as soon as the fade ends, and
                    // transanimation also sets each view VISIBLE.
                    transanimation(view, 0, 40, 0, 0, 1400, 0);
                    if (view1 != null) {
                        transanimation(view1, 0, -40, 0, 0, 1400, 0);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        view.startAnimation(alphaAni);
        if (view1 != null) {
            view1.startAnimation(alphaAni);
        }

    }

    /**
     * Fades view in over mduration after startOffset, then moves it 10 px up in 1000 ms at a
     * constant speed.
     */
    public void heartAnimation(final View view, final int mduration, int startOffset) {
        Animation alphaAni = new AlphaAnimation(0.0f, 1.0f);
        alphaAni.setDuration(mduration);
        alphaAni.setStartOffset(startOffset);
        final Animation moveUp = new TranslateAnimation(0, 0, 0, -10);
        moveUp.setDuration(1000);
        // fillAfter keeps the view drawn 10 px higher after the move; without it the view would
        // jump back to its laid-out spot.
        moveUp.setFillAfter(true);
        moveUp.setInterpolator(new LinearInterpolator());
        alphaAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                view.startAnimation(moveUp);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(alphaAni);
    }

    /**
     * Scales from (fromX, fromY) to (toX, toY) about the view's bottom-right corner, since both
     * pivots are 1.0 of the view's own size. For example, 0 to 1 grows the view out of that
     * corner.
     */
    public void scaleanimation(final View view, float fromX, float toX, float fromY, float toY, int duration) {


        Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(duration);

        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // fillAfter holds the final scale after the animation ends.
        scaleAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(scaleAnimation);

    }

    /**
     * Pulses the view about its center with no end: wait startOffsetp, grow from 1.0 to 1.2 in 300
     * ms, shrink back in 300 ms, then repeat.
     */
    public void scaleupdown(final View view, int startOffsetp) {

        final Animation animScaleDown = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animScaleDown.setDuration(300);
        animScaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
        animScaleDown.setFillAfter(true);

        final Animation animScaleUp = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animScaleUp.setDuration(300);
        // Only the up step carries the offset, and the same object is restarted on each loop, so
        // every cycle waits again. With an offset of 500, one cycle takes 500 + 300 + 300 = 1100
        // ms.
        animScaleUp.setStartOffset(startOffsetp);

        animScaleUp.setInterpolator(new LinearInterpolator());
        animScaleUp.setFillAfter(true);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(animScaleUp);

        animScaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // This listener and the one below start each other, so nothing in this method ends
                // the loop.
                view.startAnimation(animScaleDown);
            }


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        animScaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(animScaleUp);
            }


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the view by the given pixel deltas over duration. The start offset and the true flag
     * go to ViewHelper.configureTranslateAnimation, and the view is made VISIBLE before the
     * animation starts.
     */
    public void transanimation(View view, float fromxdelta, float toxdelta, float fromydelta, float toydelta, int duration, int startoffset) {

        TranslateAnimation translateAnimation = new TranslateAnimation(fromxdelta, toxdelta, fromydelta, toydelta);
        translateAnimation.setDuration(duration);
        ViewHelper.configureTranslateAnimation(translateAnimation, startoffset, true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(translateAnimation);


    }

}

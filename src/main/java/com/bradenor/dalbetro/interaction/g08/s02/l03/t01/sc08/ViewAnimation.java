/*
 * Helpers that start reusable animations on views passed in by a screen, keyed by small integer
 * flags. Fades, slides and scale pops use view animations. upAnimation chains two property
 * animators, so the second view starts rising as soon as the first does. The helpers keep no state
 * between calls, so one instance can be shared by a whole screen.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc08;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {
    public int glowRadius = 10;

    /**
     * Fades v from value1 to value2, using the second argument as the duration in milliseconds.
     * hide 1 makes the view VISIBLE before the fade and hide 2 makes it INVISIBLE; any other value
     * leaves visibility unchanged.
     */
    public void alphaanimation(View v, int delay, float value1, float value2, int hide)
    {


        AlphaAnimation alphaAnimations = new AlphaAnimation(value1, value2);
        alphaAnimations.setDuration(delay);
        // Visibility is set before startAnimation. For a fade-in with hide 1, this lets the view
        // be drawn from the first frame.
        if (hide == 1)
        {
            v.setVisibility(View.VISIBLE);
        }
        else if (hide == 2)
        {
            v.setVisibility(View.INVISIBLE);
        }
        v.startAnimation(alphaAnimations);

    }

    /**
     * Slides v from 100 above its place to 200 below it over 5000 ms and holds it there. The
     * animation is built every time but shown only when a is 2.
     */
    public void downAnim(View v, int a)
    {
        TranslateAnimation downAnims = null;
        downAnims = new TranslateAnimation      //to animate the movement of object
                (
                        0, 0,
                        MkWidgetUtil.getDpAsPerResolutionX(-100),
                        MkWidgetUtil.getDpAsPerResolutionX(200)
                );
        downAnims.setFillAfter(true);   //to set the object at final position after animation
        downAnims.setDuration(5000);
        if (a == 2)
        {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(downAnims);     //animation start
        }

    }

    /**
     * Drops v from 500 above into its laid-out position over 800 ms. It runs only when a is 1,
     * making the view visible first.
     */
    public void downanimation(View v, int a)
    {
        TranslateAnimation downAnims = null;
        downAnims = new TranslateAnimation      //to animate the movement of object
                (
                        0, 0,
                        MkWidgetUtil.getDpAsPerResolutionX(-500),
                        0
                );
        downAnims.setFillAfter(true);   //to set the object at final position after animation
        downAnims.setDuration(800);
        if (a == 1)
        {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(downAnims);     //animation start
        }

    }

    //iamgeview scale animation
    public void scaleanimation(final View v, final int a)
    {
        // Grows v from nothing to 120% around its centre over 500 ms. The listener then shrinks it
        // back to 100%, giving a one-second pop. The a argument is not read.
        Animation scale = new ScaleAnimation(0.0f, 1.2f, 0.0f, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);

        v.setVisibility(View.VISIBLE);
        scale.setDuration(500);
        v.startAnimation(scale);

        // Attaching the listener after startAnimation still catches the end, because the animation
        // only begins running on the next draw pass.
        scale.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {


            }


            @Override
            public void onAnimationRepeat(Animation animation) {


            }


            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting a new animation on v replaces the finished one. The view ends at normal
                // size with no fill-after needed.
                Animation scale1 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scale1.setDuration(500);
                v.startAnimation(scale1);


            }


        });


    }


    /**
     * Raises v by 80 over 500 ms. As soon as that starts, v1 appears and rises by 44 over the same
     * 500 ms, so both move together.
     */
    public void upAnimation(final View v, final View v1)
    {
        ObjectAnimator animationFrame = ObjectAnimator.ofFloat(v, "translationY",
                0.0f, MkWidgetUtil.getDpAsPerResolutionX(-80));


        animationFrame.addListener(new Animator.AnimatorListener() {
            // The second animator is created inside onAnimationStart, so it begins in step with
            // the first rather than after it.
            @Override
            public void onAnimationStart(Animator animator) {
                ObjectAnimator animationFrame1 = ObjectAnimator.ofFloat(v1, "translationY",
                        0.0f, MkWidgetUtil.getDpAsPerResolutionX(-44));

                animationFrame1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        // v1 is made visible only once its own rise begins, so it does not show
                        // early at its resting place.
                        v1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator voice3) {

                    }
                });
                animationFrame1.setDuration(500);
                animationFrame1.start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Only v is hidden at the end. v1 stays visible at its raised position.
                v.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator voice1) {

            }
        });

        animationFrame.setDuration(500);
        animationFrame.start();

    }

}

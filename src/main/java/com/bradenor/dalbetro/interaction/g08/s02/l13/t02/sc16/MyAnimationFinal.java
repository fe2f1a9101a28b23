/*
 * Holds a set of stateless helpers that animate whatever view is passed in, using both view-based
 * Animation objects and property animators. Some helpers chain a follow-up animation from
 * onAnimationEnd, or hide, enable or reveal the view once the animation finishes. The pivot-based
 * scale helpers pass their duration to ViewHelper.configureScaleAnimation. The class has no
 * fields, so calls do not affect one another.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc16;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class MyAnimationFinal {

    /**
     * Shrinks the view from 3.2 times its width and 2.2 times its height back to normal size. The
     * ints pivotX and pivotY are widened to floats, and ScaleAnimation treats them as absolute
     * pixel pivots. This is the reverse of ZoomInOutAnEXPAND.
     */
    public void ZoomInAnTRIM(final View Image, int startOffset, int pivotX, int pivotY) {
        ScaleAnimation myAnimation = new ScaleAnimation(3.2f, 1.0f, 2.2f, 1.0f, pivotX, pivotY);
        ViewHelper.configureScaleAnimation(myAnimation, 500, true);
        Image.startAnimation(myAnimation);
        myAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both alpha and visibility are cleared here, so showing the view again needs
                // alpha set back above 0 as well as visibility set back to VISIBLE.
                Image.setAlpha(0f);
                Image.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
    }

    /**
     * Collapses the view to zero scale around the pixel pivot and then hides it.
     * ZoomInOutAnEXPAND1 is its reverse.
     */
    public void ZoomInAnTRIM1(final View Image, int startOffset, int pivotX, int pivotY) {
        ScaleAnimation myAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, pivotX, pivotY);
        ViewHelper.configureScaleAnimation(myAnimation, 500, true);
        Image.startAnimation(myAnimation);
        myAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Image.setAlpha(0f);
                Image.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Expands the view to 3.2 times its width and 2.2 times its height around the pixel pivot over
     * 400 ms. Nothing is hidden or reset afterwards.
     */
    public void ZoomInOutAnEXPAND(final View view, int startOffset, int pivotX, int pivotY) {
        ScaleAnimation zoomInOutAnimation = new ScaleAnimation(1.0f, 3.2f, 1.0f, 2.2f, pivotX, pivotY);
        ViewHelper.configureScaleAnimation(zoomInOutAnimation, 400, true);
        view.startAnimation(zoomInOutAnimation);
    }

    /**
     * Grows the view from zero scale to full size around the pixel pivot over 400 ms.
     */
    public void ZoomInOutAnEXPAND1(final View view, int startOffset, int pivotX, int pivotY) {
        ScaleAnimation zoomInOutAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, pivotX, pivotY);
        ViewHelper.configureScaleAnimation(zoomInOutAnimation, 400, true);
        view.startAnimation(zoomInOutAnimation);
    }

    /**
     * Applies the same 3.2 by 2.2 expansion as ZoomInOutAnEXPAND and attaches a listener whose
     * callbacks are empty.
     */
    public void ZoomInOutAnEXPANDFinal(final View view, final ImageView imageView, final TextView textView,
                                       final String str1, final String str2, int startOffset, int pivotX, int pivotY) {
        ScaleAnimation zoomInOutAnimation = new ScaleAnimation(1.0f, 3.2f, 1.0f, 2.2f, pivotX, pivotY);
        ViewHelper.configureScaleAnimation(zoomInOutAnimation, 400, true);
        view.startAnimation(zoomInOutAnimation);
        zoomInOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Scales the view up to 1.2 around its centre. When that ends, onAnimationEnd starts a second
     * ScaleAnimation from 1.2 back to 1.0, so the view finishes at normal size.
     */
    public void ZoomInOutAnimation(final View One, int startOffset) {

        Animation zoomInOutAnimation = new ScaleAnimation(1.0f, 1.2f,
                1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        One.startAnimation(zoomInOutAnimation);
        zoomInOutAnimation.setDuration(500);
        zoomInOutAnimation.setStartOffset(startOffset);
        zoomInOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomInOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation zoomInOutReverseAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                One.startAnimation(zoomInOutReverseAnimation);
                zoomInOutReverseAnimation.setDuration(1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Grows the view from nothing to full size around its centre over 500 ms, after a fixed 1000
     * ms offset. fillAfter keeps the final scale drawn.
     */
    public void ZoomInOutfromSmallAnimation(final View view, int startOffset) {
        final Animation zoomInOutAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInOutAnimation.setDuration(500);
        zoomInOutAnimation.setStartOffset(1000);
        zoomInOutAnimation.setFillAfter(true);
        view.startAnimation(zoomInOutAnimation);

        zoomInOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Reveals a view by growing its width from 0.6 and its height from 0 up to full size.
     * Visibility is set before the start so the animation is drawn, and clicks are turned on only
     * at the end. This fits a view that ZoomtoSmallAnimation left GONE.
     */
    public void ZoomOutToBigAnimation(final View One, int startOffset) {
        final Animation zoomoutAnimation = new ScaleAnimation(0.6f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zoomoutAnimation.setDuration(500);
        zoomoutAnimation.setFillAfter(true);

        One.setVisibility(View.VISIBLE);
        One.startAnimation(zoomoutAnimation);

        zoomoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                One.setEnabled(true);
                One.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shrinks the view to 0.6 with an accelerating 100 ms animation and then sets it GONE, which
     * also removes it from layout.
     */
    public void ZoomtoSmallAnimation(final View imgToSmall, int startOffset) {
        final Animation zoomOutAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnimation.setDuration(100);
        zoomOutAnimation.setFillAfter(true);
        zoomOutAnimation.setInterpolator(new AccelerateInterpolator());
        imgToSmall.startAnimation(zoomOutAnimation);
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgToSmall.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    public void runAnimationFade(View view, float startTrans, float endTrans,
                                 int dur, int interval) {
        // Uses a local set, so separate calls never share or cancel one another.
        AnimatorSet animI = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", startTrans, endTrans);
        animI.play(alpha);
        animI.setDuration(dur);
        animI.setStartDelay(interval);
        animI.start();
    }

    public void runAnimationTrans(View view, String axis, int dur,
                                  int interval, float startTrans, float endTrans) {
        // The set and its delay are passed to EditTextUtil.startWithDelay. This method makes no
        // start() call of its own.
        AnimatorSet animTrans = new AnimatorSet();
        // The axis string names the animated property, for example "x" or "y", and must be a float
        // property of the view.
        ObjectAnimator move = ObjectAnimator.ofFloat(view, axis, startTrans,
                endTrans);
        animTrans.play(move);
        animTrans.setDuration(dur);
        EditTextUtil.startWithDelay(animTrans, interval);
    }

    /**
     * Unlike runAnimationFade, this uses a view-based AlphaAnimation, which changes only how the
     * view is drawn and not its alpha property. fillAfter keeps the end value drawn; for example,
     * 0 to 1 holds the view visible once interval plus dur have passed.
     */
    public void runAnimationVISIBLE(View view, float startTrans, float endTrans,
                                    int dur, int interval) {

        Animation fadeInAnimation = new AlphaAnimation(startTrans, endTrans);
        fadeInAnimation.setDuration(dur);
        fadeInAnimation.setStartOffset(interval);
        fadeInAnimation.setFillAfter(true);
        view.startAnimation(fadeInAnimation);

    }


}

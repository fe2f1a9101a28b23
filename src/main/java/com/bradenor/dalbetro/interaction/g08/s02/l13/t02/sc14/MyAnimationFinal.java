/*
 * Holds no state; each method builds a fresh animation on the view it is given and starts it
 * straight away. Most helpers use view animations (ScaleAnimation, AlphaAnimation), which change
 * only how the view is drawn. Some of them attach end listeners that hide the view or make it
 * clickable again. The two Animator helpers change the view's real alpha or position properties
 * instead.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc14;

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
     * Shrinks from 3.2x wide and 2.2x tall back to normal size around pivot (Px, Py), which the
     * ScaleAnimation constructor reads as absolute pixels within the view. It then sets alpha to 0
     * and the view to GONE, so the view vanishes once the zoom ends.
     */
    public void ZoomInAnTRIM(final View Image, int offset, int Px, int Py) {
        ScaleAnimation zoomInAnim = new ScaleAnimation(3.2f, 1, 2.2f, 1, Px, Py);
        ViewHelper.configureScaleAnimation(zoomInAnim, 500, true);
        Image.startAnimation(zoomInAnim);
        // The listener is attached after startAnimation but still gets onAnimationEnd, because the
        // animation only begins on a later frame.
        zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                
                
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                Image.setAlpha(0f);
                Image.setVisibility(View.GONE);
                
                
            }
        });
    }
    
    
    
    /**
     * Collapses from full size to nothing around the absolute pivot (Px, Py) over 500 ms, then
     * zeroes the alpha and hides the view so it does not reappear at full size.
     */
    public void ZoomInAnTRIM1(final View Image, int offset, int Px, int Py) {
        ScaleAnimation zoomInAnim = new ScaleAnimation(1, 0, 1, 0, Px, Py);
        ViewHelper.configureScaleAnimation(zoomInAnim, 500, true);
        Image.startAnimation(zoomInAnim);
        zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                
                
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                Image.setAlpha(0f);
                Image.setVisibility(View.GONE);
                
                
            }
        });
    }

    /**
     * The reverse of ZoomInAnTRIM's factors: grows from 1 to 3.2 wide and 1 to 2.2 tall over 400
     * ms, and leaves the view visible.
     */
    public void ZoomInOutAnEXPAND(View Image, int offset, int Px, int Py) {

        ScaleAnimation anim = new ScaleAnimation(1f, 3.2f, 1f, 2.2f, Px, Py);
        ViewHelper.configureScaleAnimation(anim, 400, true);
        Image.startAnimation(anim);
    }
    /**
     * Grows from zero to full size around the absolute pivot over 400 ms.
     */
    public void ZoomInOutAnEXPAND1(View Image, int offset, int Px, int Py) {

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f, Px, Py);
        ViewHelper.configureScaleAnimation(anim, 400, true);
        Image.startAnimation(anim);
    }

    /**
     * Runs the same 400 ms expansion as ZoomInOutAnEXPAND; every method of its listener is empty.
     */
    public void ZoomInOutAnEXPANDFinal(View Image, final ImageView cut, final TextView text, final String imgVar, final String isText, int offset, int Px, int Py) {

        ScaleAnimation anim = new ScaleAnimation(1f, 3.2f, 1f, 2.2f, Px, Py);
        ViewHelper.configureScaleAnimation(anim, 400, true);
        Image.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                
            }
        });

    }

    /**
     * A pulse about the view's centre. It grows to 1.2x over 500 ms with an accelerate-decelerate
     * curve after offset ms, then the end listener starts a 1000 ms shrink back to 1.0. For
     * example, with offset 200 it grows from 200 to 700 ms and shrinks from 700 to 1700 ms.
     */
    public void ZoomInOutAnimation(final View One, int offset) {
        Animation ZoomInAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        One.startAnimation(ZoomInAnim);
        // Setting the duration, offset and interpolator after startAnimation still takes effect,
        // because the animation has not started running yet.
        ZoomInAnim.setDuration(500);
        ZoomInAnim.setStartOffset(offset);
        ZoomInAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        ZoomInAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation ZoomOutAnim = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                One.startAnimation(ZoomOutAnim);
                ZoomOutAnim.setDuration(1000);
            }
            
           
        });
    }
    /**
     * Grows from nothing to full size about the centre over 500 ms after a fixed 1000 ms delay;
     * fillAfter keeps the final scale.
     */
    public void ZoomInOutfromSmallAnimation(View One, int offset) {
        Animation ScaleAnimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        ScaleAnimation.setDuration(500);
        ScaleAnimation.setStartOffset(1000);
        ScaleAnimation.setFillAfter(true);
        One.startAnimation(ScaleAnimation);
        ScaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
            
           
        });
    }

    /**
     * Grows from 0.6 wide and zero height to full size over 500 ms. Only after that does the view
     * become enabled and clickable, so a caller that disabled it first gets taps back only once
     * the growth has finished.
     */
    public void ZoomOutToBigAnimation(final View One, int offset) {
        Animation ZoomOutAnim = new ScaleAnimation(0.6f, 1.0f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        ZoomOutAnim.setDuration(500);
        ZoomOutAnim.setFillAfter(true);
        One.startAnimation(ZoomOutAnim);
        ZoomOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                One.setEnabled(true);
                One.setClickable(true);
            }
        });
    }

    /**
     * Shrinks to 0.6 about the centre in 100 ms with an accelerating curve, then sets the view to
     * GONE; 0.6 is also the width ZoomOutToBigAnimation starts from.
     */
    public void ZoomtoSmallAnimation(final View imgToSmall, int offset) {
        Animation zoomToSmallAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        zoomToSmallAnimation.setDuration(100);
        zoomToSmallAnimation.setFillAfter(true);
        zoomToSmallAnimation.setInterpolator(new AccelerateInterpolator());
        imgToSmall.startAnimation(zoomToSmallAnimation);
        zoomToSmallAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgToSmall.setVisibility(View.GONE);

            }
        });
    }
    /**
     * Same as the alpha helper in CustomView13change: the property changes for real, and the
     * AnimatorSet is not kept.
     */
    public void runAnimationFade(View View, float from, float to, int duration, int delay){
        AnimatorSet animSet = new AnimatorSet();
            animSet.play(ObjectAnimator.ofFloat(View, "alpha", from, to));
            animSet.setDuration(duration);
            animSet.setStartDelay(delay);
            animSet.start();
    }

    public void runAnimationTrans(View ImageView, String transType,	int transduration, int delay,float startPoint,float endPoint) {
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(ObjectAnimator.ofFloat(ImageView, transType, startPoint,endPoint));
        animSet.setDuration(transduration);
        animSet.setStartDelay(delay);
        animSet.start();
    }
    
    /**
     * A view-animation fade whose fillAfter holds the final alpha only in drawing: getAlpha() is
     * unchanged, and a view whose alpha property is 0 stays unseen, since the two values are
     * multiplied.
     */
    public void runAnimationVISIBLE(View View, float from, float to, int duration, int delay){
        Animation animFadeIn = new AlphaAnimation(from, to);
        animFadeIn.setDuration(duration);
        animFadeIn.setStartOffset(delay);
        animFadeIn.setFillAfter(true);
        View.startAnimation(animFadeIn);
        
        
    }

}

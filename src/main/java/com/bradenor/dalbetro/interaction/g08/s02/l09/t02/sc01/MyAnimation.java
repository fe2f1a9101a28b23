/*
 * Provides small animation helpers. Each method builds its animation, sets duration and delay, and
 * starts it at once, keeping no state between calls. Two mechanisms are used. The view-animation
 * classes (ScaleAnimation, AlphaAnimation) only change how the view is drawn. ObjectAnimator
 * inside an AnimatorSet writes the named property on the view itself. All times are in
 * milliseconds.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc01;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class MyAnimation {
    /**
     * Scales the view about its centre (pivot 0.5, 0.5 of its own size) up to 120% over 500 ms,
     * starting after Delay ms. The listener then runs a 1000 ms scale from 120% back to 100%, so
     * with no fill set the view ends at normal size.
     */
    public void ZoomInOutAnimation(final View view, int Delay) {
        Animation ZoomIn = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        view.startAnimation(ZoomIn);
        ZoomIn.setDuration(500);
        ZoomIn.setStartOffset(Delay);
        ZoomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // zoom back out once the zoom-in finishes
                Animation ZoomOut = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                        0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                view.startAnimation(ZoomOut);
                ZoomOut.setDuration(1000);

            }

        });

    }

    public void runAnimationFade(View view, float frm, float to,
                                 int duration, int StartDelay) {
        AnimatorSet anim = new AnimatorSet();
        // Writes the real alpha property, so the faded value stays on the view after the animation
        // ends.
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(view,
                "alpha", frm, to);

        anim.play(rotationX);
        anim.setDuration(duration);
        anim.setStartDelay(StartDelay);
        anim.start();
    }

    /**
     * str names any float property the view exposes, such as "translationX". The value runs from
     * the argument named to towards the one named frm.
     */
    public void runAnimationTrans(View view, String str, int duration,
                                  int StartDelay, float to, float frm) {
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(view, str,
                to, frm);

        anim.play(rotationX);
        anim.setDuration(duration);
        anim.setStartDelay(StartDelay);
        anim.start();
    }

    public void runAnimationTransLateXY(ImageView view, float xFrom,
                                        float xTo, float yFrom, float yTo, int duration, int StartDelay) {
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(view, "X", xFrom, xTo);
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(view, "Y", yFrom, yTo);
        // with() starts the X and Y animators together, so the image travels in a straight line
        // from (xFrom, yFrom) to (xTo, yTo).
        anim.play(rotationX).with(rotationY);

        anim.setDuration(duration);
        anim.setStartDelay(StartDelay);
        anim.start();
    }

    public void runAnimationvISIBLE(View view, float from, float to,
                                    int duration, int startDelay) {
        Animation anim = new AlphaAnimation(from, to);
        anim.setDuration(duration);
        anim.setStartOffset(startDelay);
        // setFillAfter keeps the final transparency drawn after the animation ends, while the
        // view's own alpha property is left unchanged.
        anim.setFillAfter(true);
        view.startAnimation(anim);

    }
}

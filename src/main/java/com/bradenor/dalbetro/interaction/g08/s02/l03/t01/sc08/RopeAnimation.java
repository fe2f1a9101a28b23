/*
 * Animates a rope-and-weights scene: a cut rope drops, then weights slide sideways, some tilt, and
 * then slide again, while views are swapped to show an unbalanced balance. cutRope picks one of
 * two layouts from its ch value and starts the rope drop. When that drop ends, its listener calls
 * the four-argument weightAnim for each weight. That weightAnim moves the weight with a property
 * animator and, when it ends, may rotate it and then calls the six-argument weightAnim for a
 * second, view-based move. stretchRope is a separate helper that slides any view vertically.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc08;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Property animators and View.setRotation need Honeycomb, which is why the class is marked with
 * this target level.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RopeAnimation {


    /**
     * Only ch values 12000 and 6000 do anything. Both drop cutRope over 80 ms and, once it lands,
     * start the weight moves and swap the balanced views for the unbalanced ones. Any other value
     * returns before any animation starts.
     */
    public void cutRope(final View cutRope,
                        final View upperRope,
                        final View weightUpperLeft,
                        final View weightLowerLeft,
                        final View weightUpperRight,
                        final View weightLowerRight,
                        final View spareWetghtLeft,
                        final View spareWeightRight,
                        final View unbalancedRope,
                        final View unbalancedBalanceCotainer,
                        final View balanceStickContainer,
                        final View unbalancedInnerRope,

                        int ch
    ) {


        // A view animation without fill-after: upperRope is shifted down by 50 over 200 ms, and
        // once it ends the view is drawn at its own position again. It is started only in the
        // 12000 branch.
        TranslateAnimation upperRopeAnim = new TranslateAnimation(0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50));
        upperRopeAnim.setDuration(200);


        ObjectAnimator ropeMoveAnim = null;
        // In the 12000 layout all four weights move. The upper rope also drops at the same moment
        // the cut rope starts to fall.
        if (ch == 12000) {
            upperRope.startAnimation(upperRopeAnim);

            // translationY is a real property, so cutRope stays 166 lower after the animator ends.
            ropeMoveAnim = ObjectAnimator.ofFloat(cutRope, "translationY",
                    0f, MkWidgetUtil.getDpAsPerResolutionX(166));
            ropeMoveAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each call is (view, x shift, rotate code, second-stage code). For example,
                    // upper-left moves to translationX -80, is rotated -45 degrees, and then check
                    // 1 adds a further (-80, 60) translate. Lower-left has rotate 0, so it is not
                    // rotated and goes straight to check 3.
                    weightAnim(weightUpperLeft, MkWidgetUtil.getDpAsPerResolutionX(-80), 1, 1);
                    weightAnim(weightLowerLeft, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 3);
                    weightAnim(weightUpperRight, MkWidgetUtil.getDpAsPerResolutionX(-70), 0, 2);
                    weightAnim(weightLowerRight, MkWidgetUtil.getDpAsPerResolutionX(40), 2, 4);
                    // The swap happens only after the rope lands. This keeps the balanced stick on
                    // screen during the 80 ms fall.
                    balanceStickContainer.setVisibility(View.INVISIBLE);
                    unbalancedInnerRope.setVisibility(View.INVISIBLE);
                    unbalancedRope.setVisibility(View.VISIBLE);
                    unbalancedBalanceCotainer.setVisibility(View.VISIBLE);


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (ch == 6000) {
            // The 6000 layout drops the rope slightly less far (164) and moves only the upper-left
            // weight. The upper rope is not animated here.
            ropeMoveAnim = ObjectAnimator.ofFloat(cutRope, "translationY",
                    0f, MkWidgetUtil.getDpAsPerResolutionX(164));
            ropeMoveAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The weight shifts by -60, rotates -45 degrees (code 1), and then takes
                    // second stage 6, a (-10, 23) translate.
                    weightAnim(weightUpperLeft, MkWidgetUtil.getDpAsPerResolutionX(-60), 1, 6);
                    balanceStickContainer.setVisibility(View.INVISIBLE);
                    unbalancedInnerRope.setVisibility(View.INVISIBLE);
                    unbalancedRope.setVisibility(View.VISIBLE);
                    unbalancedBalanceCotainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            return;
        }
        // Both branches share this 80 ms duration. It is set after the listener is attached and
        // before start.
        ropeMoveAnim.setDuration(80);
        ropeMoveAnim.start();
    }

    /**
     * Animates translationY from y to y2, with i as the duration in milliseconds. Because it is a
     * property animator, the view keeps y2 after the animation ends.
     */
    public void stretchRope(View stretchRope, float y, float y2, int i) {

        ObjectAnimator ropeMoveAnim = ObjectAnimator.ofFloat(stretchRope,
                "translationY", y, y2);

        ropeMoveAnim.setDuration(i);
        ropeMoveAnim.start();

    }


    // Builds the translation and starts it on the view
    public void weightAnim(final View b, final float fromX, final float toX, final float fromY, final float toY, int duration) {
        Animation animation1 = new TranslateAnimation(fromX, toX, fromY, toY);
        animation1.setDuration(duration);
        // Fill-after keeps the drawn offset once the 100 ms move ends. Without it, the weight
        // would jump back to its translationX position.
        animation1.setFillAfter(true);
        b.startAnimation(animation1);
    }


    /**
     * Moves b along translationX from 0 to i over 80 ms. When that ends, j picks a tilt (1 is -45
     * degrees, 2 is +45 degrees, anything else leaves rotation alone) and k picks one of six
     * second-stage translates. Values outside 1 to 6 stop after the first stage.
     */
    public void weightAnim(final View b, final float i, int j, final int k) {
        final int rotate = j;
        final int check = k;
        ObjectAnimator weightFirstAnim = ObjectAnimator.ofFloat(b, "translationX",
                0, i);
        weightFirstAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rotation is applied instantly at the end of the slide, not animated.
                if (rotate == 1) {
                    b.setRotation(-45);
                }
                if (rotate == 2) {
                    b.setRotation(45);
                }
                // second stage of the weight's movement, chosen by check
                if (check == 1) {
                    // The view translate is drawn on top of the translationX already set. For
                    // example, an upper-left weight at -80 ends up drawn about -160 across and 60
                    // down.
                    weightAnim(b, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, MkWidgetUtil.getDpAsPerResolutionX(60), 100);
                } else if (check == 2) {

                    weightAnim(b, 0, MkWidgetUtil.getDpAsPerResolutionX(-6), 0, MkWidgetUtil.getDpAsPerResolutionX(36), 100);

                } else if (check == 3) {
                    weightAnim(b, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, MkWidgetUtil.getDpAsPerResolutionX(40), 100);

                } else if (check == 4) {

                    weightAnim(b, 0, MkWidgetUtil.getDpAsPerResolutionX(24), 0, MkWidgetUtil.getDpAsPerResolutionX(23), 100);

                } else if (check == 5) {

                    weightAnim(b, 0, MkWidgetUtil.getDpAsPerResolutionX(24), 0, MkWidgetUtil.getDpAsPerResolutionX(39), 100);

                } else if (check == 6) {

                    weightAnim(b, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, MkWidgetUtil.getDpAsPerResolutionX(23), 100);

                }


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Each weight's slide starts together with the other weights, since all of them are
        // launched from the same rope-end callback.
        weightFirstAnim.setDuration(80);
        weightFirstAnim.start();
    }


}

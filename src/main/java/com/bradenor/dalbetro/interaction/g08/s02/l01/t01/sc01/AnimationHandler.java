/*
 * Runs the reveal animation for a paged screen held in a RelativeLayout, showing a comparison for
 * one position at a time. fadeInContents sets up the indicators and hides the number label, then
 * scales the frames layout in. When that ends it fades in the pager, drops the numbered label
 * through fallingLabel and slides in two description texts through flyingText. All state is static
 * and shared by every caller: flag is set by fadeInContents and cleared by the label listener, and
 * descs supplies the texts by position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t01.sc01;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewPagerCustomDuration;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkLinearLayout;

public class AnimationHandler {
    /**
     * While true, fallingLabel attaches the listener that sets the pager scroll factor. It is set
     * at each fadeInContents call and cleared when that label drop ends.
     */
    public static boolean flag;
    /**
     * Has one row per position, five rows in all, with the left and right description texts. A
     * position outside 0 to 4 makes flyingText throw ArrayIndexOutOfBoundsException.
     */
    private static String[][] descs={
            {"One type of plant","Many types of plants"},
            {"Farmers sow the crops","Plants grow in the wild"},
            {"Rows of crops are planted at regular distances","Plants grow haphazardly"},
            {"Farmers look after the crops","Plants rely on nature"},
            {"Produces a lot of food","Produces small quantities of food"}
    };
    @SuppressLint("NewApi")
    public static void fadeInContents(final int currPosition, final RelativeLayout rootContainer,
            float [] pivot, final ViewPagerCustomDuration myPager) {
        flag = true;
        resetIndicators(currPosition,rootContainer);
        final TextView labelView = (TextView) rootContainer
                .findViewById(R.id.labelNumber);
        // The label is hidden and parked above its place so it stays out of sight until the scale
        // ends and fallingLabel drops it in.
        labelView.setY(-60);
        labelView.setVisibility(View.GONE);
        final View frames = rootContainer.findViewById(R.id.framesLayout);
        // Scales the frames from nothing to full size in both axes. pivot[0] and pivot[1] are
        // fractions of the frames' own width and height, so pivot needs at least two entries.
        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF
                , pivot[0], Animation.RELATIVE_TO_SELF, pivot[1]);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                frames.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Reveals the rest only after the frames reach full size. Because of this order, the
            // label drop and text slide start on a visible layout.
            @Override
            public void onAnimationEnd(Animation animation) {
                final View pagerView = rootContainer.findViewById(R.id.myfivepanelpager);
                pagerView.setVisibility(View.VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(pagerView, "alpha", 0,1);
                anim.setDuration(100);
                anim.setInterpolator(new AccelerateInterpolator(0.5f));
                anim.start();
                TextView labelview = (TextView) rootContainer
                        .findViewById(R.id.labelNumber);
                labelview.setVisibility(View.VISIBLE);
                fallingLabel(currPosition, rootContainer, myPager);
                rootContainer.findViewById(R.id.descLayout).setVisibility(View.VISIBLE);
                flyingText(currPosition, rootContainer);
                // crpBg1 becomes enabled only at the end of the reveal.
                rootContainer.findViewById(R.id.crpBg1).setEnabled(true);
            }
        });
        frames.startAnimation(anim);
    }

    @SuppressLint("NewApi")
    public static void fallingLabel(int position, RelativeLayout layout, final ViewPagerCustomDuration myPager){
        TextView labelView = (TextView) layout.findViewById(R.id.labelNumber);
        labelView.setY(-60);
        // Shows the position as one-based, so position 2 displays "3".
        labelView.setText(""+(position+1));
        ObjectAnimator anim = ObjectAnimator.ofFloat(labelView, "translationY", -60,0);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator(0.5f));
        // The listener is added only while flag is true. When that drop ends it clears flag and,
        // if a pager was passed, sets its scroll duration factor to 2.0, so a later call with flag
        // false leaves the pager unchanged.
        if(flag){
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    flag = false;
                    if (myPager != null) {
                        myPager.setScrollDurationFactor(2.0);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        anim.start();
    }

    /**
     * Both descriptions start 20 px low and transparent, then rise and fade in together over 500
     * ms. Position 2 gives "Rows of crops are planted at regular distances" and "Plants grow
     * haphazardly".
     */
    @SuppressLint("NewApi")
    public static void flyingText(int position, RelativeLayout layout){
        TextView textView1 = (TextView) layout.findViewById(R.id.desc1);
        textView1.setY(20);
        textView1.setText(descs[position][0]);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(textView1, "translationY", 20,0);
        anim1.setDuration(500);
        anim1.setInterpolator(new AccelerateInterpolator(0.5f));
        anim1.start();
        ObjectAnimator animAlpha1 = ObjectAnimator.ofFloat(textView1, "alpha", 0,1);
        animAlpha1.setDuration(500);
        animAlpha1.start();
        TextView textView2 = (TextView) layout.findViewById(R.id.desc2);
        textView2.setY(20);
        textView2.setText(descs[position][1]);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(textView2, "translationY", 20,0);
        anim2.setDuration(500);
        anim2.setInterpolator(new AccelerateInterpolator(0.5f));
        anim2.start();
        ObjectAnimator animAlpha2 = ObjectAnimator.ofFloat(textView2, "alpha", 0,1);
        animAlpha2.setDuration(500);
        animAlpha2.start();
    }

    /**
     * Gives the indicator at currPosition full opacity and the others half opacity. If
     * currPosition matches no child, every indicator is dimmed.
     */
    public static void resetIndicators(int currPosition, RelativeLayout rootContainer) {
        MkLinearLayout indicatorContainer = (MkLinearLayout) rootContainer
                .findViewById(R.id.indicators);
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            indicatorContainer.getChildAt(i).setAlpha(i == currPosition ? 1f : 0.5f);
        }
    }
}

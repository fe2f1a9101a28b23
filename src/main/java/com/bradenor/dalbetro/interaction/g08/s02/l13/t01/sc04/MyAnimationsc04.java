/*
 * Helpers that run one-off scale and fade animations on views. Each call builds and starts its own
 * animation, so calls share no state except myMp. Scale effects use the older view-animation
 * system and pivot on the view's center. Some of them chain work in an end listener: a second
 * zoom, starting a media player, or hiding the view and releasing the video player. Fades and
 * translations use property animators, which change the view's real property, while
 * runAnimationVISIBLE only changes how the view is drawn.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.VideoView;

import app.util2.MediaHelper;

public class MyAnimationsc04 {

    /**
     * Player started when the ZoomInOutfromSmallAnimation1 grow animation ends; each call to that
     * method replaces it, so the listener starts whichever player was set last, and nothing starts
     * if it is null.
     */
    public MediaPlayer myMp=null;

    /**
     * Pulses the view up to 120% of its size about its center after offset ms, then scales it back
     * to normal size from the end listener; the second animation replaces the first on the view.
     */
    public void ZoomInOutAnimation(final View target ,final int offset){

        Animation  anim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        target.startAnimation(anim);  anim.setDuration(500);
        anim.setStartOffset(offset);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Animation  anim2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                target.startAnimation(anim2);
                anim2.setDuration(1000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void ZoomInOutfromSmallAnimation(View target,final int offset){

        // Grows the view from zero size to full size about its center, so the view shows nothing
        // at the start.
        Animation  anim = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setStartOffset(offset);
        target.startAnimation(anim);

    }
    /**
     * Grows the view from nothing after a fixed 1000 ms delay and starts the stored player once
     * the growth ends.
     */
    public void ZoomInOutfromSmallAnimation1(View target, final int offset, final String vidname, VideoView vidPlayer, MediaPlayer myMp){

        this.myMp=myMp;
        Animation  anim = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setStartOffset(1000);
        target.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Reads the field rather than the parameter, so a later call that replaced myMp
                // decides which player starts.
                MediaPlayer player = MyAnimationsc04.this.myMp;
                if(player!=null)
                {
                    player.start();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    public void ZoomtoSmallAnimation(final View imgToSmall, final int offset){

        Animation  anim = new ScaleAnimation(1f, 0.0f, 1f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setStartOffset(offset);
        // fillAfter keeps the view drawn at zero size once the shrink finishes, so it does not
        // flash back to full size before the end listener hides it.
        anim.setFillAfter(true);
        imgToSmall.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The view is removed from layout only after the shrink completes, and the video
                // player is released at that same point.
                imgToSmall.clearAnimation();
                imgToSmall.setVisibility(View.GONE);

                MediaHelper.releaseVideoPlayer();

                imgToSmall.getId();
                imgToSmall.getVisibility();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void runAnimationFade(final View target, final float val1, final float val2, final int duration, final int offset){
        AnimatorSet animatorSet = new AnimatorSet();
        // The property animator changes the view's real alpha, so the end value stays on the view
        // after the animation, for example 0 to 1 leaves getAlpha() at 1.
        animatorSet.play(ObjectAnimator.ofFloat(target, "alpha", val1, val2));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }

    public void runAnimationTrans(final View target, final String trans_type, final int duration, final int offset, final float from, final float to){
        AnimatorSet animatorSet = new AnimatorSet();
        // trans_type is the property name, such as translationX; ObjectAnimator finds the view's
        // setter by that name.
        animatorSet.play(ObjectAnimator.ofFloat(target, trans_type, from,to));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(offset);
        // Tension 2 makes the view pass the target and settle back, so a move to 100 briefly goes
        // beyond 100.
        animatorSet.setInterpolator(new OvershootInterpolator(2f));
        animatorSet.start();
    }

    public void runAnimationVISIBLE(final View target, final float val1, final float val2, int duration, int offset) {
        AlphaAnimation animation = new AlphaAnimation(val1, val2);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        // AlphaAnimation only changes drawing; fillAfter keeps the final alpha shown, while the
        // view's own alpha property is left as it was.
        animation.setFillAfter(true);
        target.startAnimation(animation);
    }

}

/*
 * Stateless helper that schedules one-off animations on a view with a given delay and duration.
 * Three methods drive view properties through ObjectAnimator inside an AnimatorSet, so the end
 * value stays on the view. The zoom and the last fade use the older view Animation API, which
 * changes only how the view is drawn.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc07;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class MyAnimation {
    public void ZoomInOutAnimation(View view,int startTime) {


        // Pivots at half the view's own width and height, so it grows from its center; a view
        // Animation changes only drawing, not layout or the scaleX/scaleY properties.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,Animation.RELATIVE_TO_SELF, .5f,Animation.RELATIVE_TO_SELF, .5f);
        view.startAnimation(scale);
        scale.setDuration(500);
        scale.setStartOffset(startTime);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the grow ends, a second scale returns from 1.2x to 1x over 1 s; it has no
                // fillAfter, so afterwards the view draws at normal size.
                ScaleAnimation scale = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                view.startAnimation(scale);
                scale.setDuration(1000);

            }


        });
    }




    /**
     * Animates the view's alpha property, so the end value stays after the animation finishes; the
     * arguments run duration first, then delay.
     */
    public void runAnimationFade(View view, float start, float end,
        int duration, int delay) {
        AnimatorSet animação = new AnimatorSet();
        animação.play(ObjectAnimator.ofFloat(view, "alpha", start, end));
        animação.setDuration(duration);
        animação.setStartDelay(delay);
        animação.start();
    }


    /**
     * param names a float property of the view, such as "Y" in the callers; here duration and
     * delay come before the start and end values.
     */
    public  void runAnimationTrans(View view,String param, int duration, int delay, float start, float end) {
        AnimatorSet animação = new AnimatorSet();
        animação.play(ObjectAnimator.ofFloat(view, param, start, end));
        animação.setDuration(duration);
        animação.setStartDelay(delay);
        animação.start();
    }
	/**
	 * Moves X and Y together in one set; unlike the methods above, delay comes before duration in
	 * the argument list.
	 */
	public void runAnimationTransLateXY(ImageView view, float startX, float endX, float startY, float endY,int delay, int duration){
		AnimatorSet animação = new AnimatorSet();
		ObjectAnimator translate1 = ObjectAnimator.ofFloat(view, "X", startX, endX);
		ObjectAnimator translate2 = ObjectAnimator.ofFloat(view, "Y", startY, endY);
		animação.play(translate1).with(translate2);
		animação.setDuration(duration);
		animação.setStartDelay(delay);
		animação.start();

	}

	/**
	 * fillAfter keeps the view drawn at the end alpha after the fade, though its alpha property
	 * itself is not changed.
	 */
	public  void runAnimationvISIBLE(View view, float start, float end, int duration, int delay) {
        float fromAlpha=start,toAlpha=end;
        int durationMillis=duration,startOffset=delay;
        Animation fadeAnimation=new AlphaAnimation(fromAlpha, toAlpha);
        fadeAnimation.setDuration(durationMillis);
        fadeAnimation.setStartOffset(startOffset);
        fadeAnimation.setFillAfter(true);
        view.startAnimation(fadeAnimation);
    }
}

/*
 * Stateless helpers that start view animations: a fade with an optional visibility change, a grow
 * effect, and a vertical slide done with a property animator. Because they hold no per-view state,
 * one instance can be reused for any number of views.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc06;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation {

    public ViewAnimation() {

    }

    /**
     * Visibility is set before the animation starts: state 1 shows the view, state 2 hides it, and
     * any other value leaves it unchanged. Example: CustomView passes alpha 0 to 1, 1000 ms,
     * offset 100 and state 1, so its layout becomes visible and fades in after a tenth of a
     * second.
     */
    public void alphaanimation(View vw, int dur, float st, float end,
                               int state, int offset) {

        Animation anim = new AlphaAnimation(st, end);
        anim.setDuration(dur);
        anim.setStartOffset(offset);
        if (state == 1)
            vw.setVisibility(View.VISIBLE);
        else if (state == 2)
            vw.setVisibility(View.INVISIBLE);

        vw.startAnimation(anim);

    }
// scaling and shrinking objects
    public void scaleObject(final View img, int offset) {

        // With no pivot arguments, ScaleAnimation scales about the view's top-left corner, so the
        // view grows down and to the right to 1.2 times its size.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f);
        StyleHelper.setDurationEaseInOut(animation, 600L);
        animation.setStartOffset(offset);

        final Animation animationShrink = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
        animationShrink.setDuration(600);
        animationShrink.setInterpolator(new AccelerateDecelerateInterpolator());

        Animation translatetop = new TranslateAnimation(0, 0, 0, -40);
        translatetop.setDuration(400);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(translatetop);
        img.startAnimation(animation);

    }
//moves the view vertically from 0 to endY
    public void transanimation(final View view, float startX, float endX,
                               float startY, float endY, int dur, int delay) {
        // ObjectAnimator changes the real translationY property, so the view keeps its new
        // position after the 1000 ms run. Visibility is set at once, so the view shows at its
        // starting spot during the delay.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view,
                "translationY", 0, endY);
        animation.setDuration(1000);
        animation.setStartDelay(delay);
        view.setVisibility(View.VISIBLE);
        animation.start();
    }

}

/*
 * Provides animation helpers built on view Animations and on a property animator: a plain fade, a
 * fade combined with a translation, a translate-scale-fade set and a horizontal slide. Each method
 * builds its animations from its arguments and starts them on the given view. The class has no
 * fields, so one instance can serve many views.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc01;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

import static com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation;

public class ViewAnimation
{
    /**
     * CustomView uses this for the heading with from 1, to 0, a duration of 500 and an offset of
     * 5000.
     */
    public void alphaAnimation(View view, float from, float to, int duration, int time) {

        AlphaAnimation fadeIn = new AlphaAnimation(from, to);
        fadeIn.setDuration(duration);
        fadeIn.setStartOffset(time);
        EditTextUtil.runAnimation(fadeIn, true, view, 0,fadeIn);

    }

    /**
     * a1 and a2 drive the fade, which lasts duration and starts after time. x1 to y2 drive the
     * translation, which lasts wait. delay goes to the set built by ViewHelper. The view is made
     * visible so the set can be seen.
     */
    public void alphaTrans(View view, float a1, float a2, float x1, float x2, float y1, float y2, int duration, int time, int wait, int delay) {

        AlphaAnimation alpha = UiHelper.setAlphaAndNewFade(view, 1, a1, a2);
        alpha.setDuration(duration);
        alpha.setStartOffset(time);
        alpha.setFillAfter(true);

        TranslateAnimation transAnim = new TranslateAnimation(x1,x2,y1,y2);
        transAnim.setDuration(wait);

        AnimationSet animUp = ViewHelper.createDelayedAnimationSet(transAnim, delay, true, true);
        android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animUp, alpha, transAnim, true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animUp);
    }

    /**
     * The scale factors come from yTo1 to yTo4 (x from, x to, y from, y to), while xFrom, xTo,
     * yFrom and yTo are translation distances and a1 to a2 is the fade. All three last duration,
     * and the set from DrawHelper.createFadeSet carries delay.
     */
    public void scaleTranslateObject(View viewToScale, float xFrom, float xTo,
                                     float yFrom, float yTo, float yTo1, float yTo2, float yTo3, float yTo4, float p1, float p2, float a1, float a2, int duration,
                                     int delay) {

        Animation scalesize = null;
        scalesize = new ScaleAnimation(// Decide start and to value
                yTo1, yTo2, yTo3, yTo4,
                Animation.RELATIVE_TO_SELF, // How the element will scale
                p1, // pivot x
                Animation.RELATIVE_TO_SELF, // How the element will scale
                p2);// pivot y

        scalesize.setDuration(duration);
        scalesize.setStartOffset(delay);
        scalesize.setInterpolator(new AccelerateDecelerateInterpolator());

        TranslateAnimation transLateanim = new TranslateAnimation(xFrom,xTo,yFrom,yTo);
        transLateanim.setDuration(duration);
        transLateanim.setStartOffset(delay);
        transLateanim.setFillAfter(true);

        AlphaAnimation bounce = createAlphaAnimation(a1, a2, duration);
        AnimationSet animUp = DrawHelper.createFadeSet(bounce, delay, true, true);
        animUp.addAnimation(transLateanim);
        animUp.addAnimation(scalesize);
        animUp.addAnimation(bounce);
        animUp.setFillAfter(true);
        viewToScale.setVisibility(View.VISIBLE);
        viewToScale.startAnimation(animUp);

    }

    /**
     * Animates translationX from xFrom to xTo through SpriteHelper.animateFloat, passing 400 and
     * 50 as given.
     */
    public void transObject(View viewToTranslate, float xFrom, float xTo) {
        SpriteHelper.animateFloat(viewToTranslate, "translationX",
                new float[] {xFrom, xTo}, 400, 50);
    }

}

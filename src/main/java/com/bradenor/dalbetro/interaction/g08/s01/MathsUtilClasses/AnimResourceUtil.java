/*
 * Static helpers that start view animations built from the platform animation classes: sliding two
 * screens past each other while swapping the active tab, repeated blinking, fading, a pop-out
 * scale, combined scale and fade, and combined slide and fade. Most offsets and pivots pass
 * through MkWidgetUtil.getDpAsPerResolutionX before use. No state is shared between calls; each
 * call builds new Animation objects, and several set visibility straight after starting, judged
 * from the target alpha.
 */
package com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class AnimResourceUtil {


    /**
     * Slides bottomView from 0 out to the converted sr offset and topView in from the converted er
     * offset to 0, both over 500 ms. The tabs are then restyled so the right tab is highlighted
     * and disabled and the left tab is enabled.
     */
    public static void switchScreens(Context currContext, View bottomView, View topView,
                                     int sr, int er, TextView tabLeft, TextView tabRight) {
        Animation animation = new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(sr), 0, 0);
        animation.setDuration(500);
        bottomView.startAnimation(animation);

        animation = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(er), 0, 0, 0);
        animation.setDuration(500);
        topView.startAnimation(animation);

        tabLeft.setTextColor(currContext.getResources().getColor(R.color.l03_text_color));
        tabRight.setTextColor(currContext.getResources().getColor(R.color.l03_highlight_color));
        tabLeft.setBackground(new BitmapDrawable(currContext.getResources(), MediaHelper.loadImage("t1_09_13")));
        tabRight.setBackground(new BitmapDrawable(currContext.getResources(), MediaHelper.loadImage("t1_09_18")));
        tabRight.setEnabled(false);
        tabLeft.setEnabled(true);
    }

    /**
     * Same slide as the other overload, but marks the tabs by alpha instead of colors and images:
     * the left tab gets valueAlpha and the right stays fully opaque and disabled.
     */
    public static void switchScreens(View bottomView, View topView, int sr, int er, View tabLeft, View tabRight, float valueAlpha) {

        Animation animation = new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(sr), 0, 0);
        animation.setDuration(500);
        bottomView.startAnimation(animation);

        animation = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(er), 0, 0, 0);
        animation.setDuration(500);
        topView.startAnimation(animation);

        tabLeft.setAlpha(valueAlpha);
        tabRight.setAlpha(1.0f);
        tabRight.setEnabled(false);
        tabLeft.setEnabled(true);
    }

    /**
     * animation1 fades in over blinkSpeed with no offset, while animation2 starts at startTime +
     * blinkGap. When animation2 ends, the listener calls this method again with startTime 400 and
     * wave + 1. For example, wave 1 with totalWaves 3 runs waves 1, 2 and 3; at wave 3 the flag is
     * false, so the chain stops.
     */
    public static void blinkEffect(final View animVw, final int startTime, final int wave, final int totalWaves, final int blinkSpeed, final int blinkGap) {

        AlphaAnimation animation1 = new AlphaAnimation(0.00f, 1.00f);
        animation1.setDuration(blinkSpeed);
        Animation animation2 = SpriteHelper.alphaAnimate(animation1, startTime, 1.0f, 0.0f);
        animation2.setDuration(blinkSpeed);
        animation2.setStartOffset(startTime + blinkGap);
        // Computed once per call and captured by the listener, so each wave decides on its own
        // whether to start the next.
        final boolean enableListener = wave < totalWaves ? true : false;
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enableListener)
                    blinkEffect(animVw, 400, wave + 1, totalWaves, blinkSpeed, blinkGap);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // false means each child keeps its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        animVw.startAnimation(animationSet);
    }

    /**
     * Visibility is set right after the animation starts. Only an exact 1.0f target gives VISIBLE;
     * any other target, such as 0.5f, makes the view INVISIBLE.
     */
    public static void fadeView(View fadedView, float fadeFrmVal, float fadeToVal, int dur, int delay) {

        Animation anim = new AlphaAnimation(fadeFrmVal, fadeToVal);
        anim.setDuration(dur);
        anim.setStartOffset(delay);
        fadedView.startAnimation(anim);
        fadedView.setVisibility(fadeToVal == 1.0f ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Grows from 0 to 1.1 over popoutDur after delay, then scales 1.0 to 0.9 for half that time
     * once the grow ends. For example, popoutDur 400 and delay 100 grow from 100 to 500 ms and
     * shrink from 500 to 700 ms. The set composes both scales, so the end is about 1.1 × 0.9 =
     * 0.99.
     */
    public static void popoutEffect(View popoutView, int px, int py, final int popoutDur, int delay) {

        Animation animation = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, MkWidgetUtil.getDpAsPerResolutionX(px), MkWidgetUtil.getDpAsPerResolutionX(py));
        animation.setDuration(popoutDur);
        animation.setStartOffset(delay);

        Animation animation2 = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, MkWidgetUtil.getDpAsPerResolutionX(px), MkWidgetUtil.getDpAsPerResolutionX(py));
        animation2.setDuration(popoutDur / 2);
        animation2.setStartOffset(popoutDur + delay);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(animation2);
        popoutView.startAnimation(animationSet);
    }

    /**
     * Scales both axes alike from sclFrm to sclTo about (px, py) used as raw values, with no
     * conversion, while alpha changes over the same duration.
     */
    public static void scaleFadeView(View currView, int px, int py, float sclFrm, float sclTo, float fadeFrmVal, float fadeToVal, int dur) {

        float x = sclFrm;
        float y = sclFrm;
        float a = sclTo;
        float b = sclTo;

        Animation anim = new ScaleAnimation(x, a, y, b, px, py);
        anim.setDuration(dur);
        Animation anim1 = new AlphaAnimation(fadeFrmVal, fadeToVal);
        anim1.setDuration(dur);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(anim1);
        currView.startAnimation(animationSet);
        currView.setVisibility(fadeToVal == 1.0f ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A scale factor of exactly 1 stays 1.0f; other values are converted. The same ints also serve
     * as alpha, so sclFrm 0 and sclTo 1 fade from 0 to 1 and leave the view VISIBLE.
     */
    public static void scaleFadeView(View currView, int px, int py, int sclFrm, int sclTo, int dur) {

        float x = sclFrm == 1 ? 1.0f : MkWidgetUtil.getDpAsPerResolutionX(sclFrm);
        float y = x;
        float a = sclTo == 1 ? 1.0f : MkWidgetUtil.getDpAsPerResolutionX(sclTo);
        float b = a;
        int fadeFrmVal = sclFrm;
        int fadeToVal = sclTo;

        Animation anim = new ScaleAnimation(x, a, y, b, MkWidgetUtil.getDpAsPerResolutionX(px), MkWidgetUtil.getDpAsPerResolutionX(py));
        anim.setDuration(dur);
        Animation anim1 = new AlphaAnimation(fadeFrmVal, fadeToVal);
        anim1.setDuration(dur);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(anim1);
        currView.startAnimation(animationSet);
        currView.setVisibility(fadeToVal == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Both axes use converted sclFac1 to converted sclFac2, and the pivot is converted too.
     */
    public static void scaleView(View view, int sclFac1, int sclFac2, int dur, int Px, int Py) {

        float x = MkWidgetUtil.getDpAsPerResolutionX(sclFac1);
        float y = MkWidgetUtil.getDpAsPerResolutionX(sclFac1);
        float a = MkWidgetUtil.getDpAsPerResolutionX(sclFac2);
        float b = MkWidgetUtil.getDpAsPerResolutionX(sclFac2);

        Animation animation = new ScaleAnimation(x, a, y, b, MkWidgetUtil.getDpAsPerResolutionX(Px), MkWidgetUtil.getDpAsPerResolutionX(Py));
        animation.setDuration(dur);
        view.startAnimation(animation);

    }

    /**
     * TranslateAnimation takes fromX, toX, fromY, toY, so the arguments are reordered from frmX,
     * frmY, toX, toY. The alpha and slide share dur and delay, so they move together.
     */
    public static void transFadeView(View currView, float frmAlpha, float toAlpha, int frmX, int frmY, int toX, int toY, int dur, int delay, boolean fillAfter) {
        Animation anim1 = new AlphaAnimation(frmAlpha, toAlpha);
        anim1.setDuration(dur);
        anim1.setStartOffset(delay);

        Animation anim2 = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(frmX), MkWidgetUtil.getDpAsPerResolutionX(toX), MkWidgetUtil.getDpAsPerResolutionX(frmY), MkWidgetUtil.getDpAsPerResolutionX(toY));

        anim2.setDuration(dur);
        anim2.setStartOffset(delay);

        // The casts hold because anim2 and anim1 were built as those exact types.
        AnimationSet animationSet = DrawHelper.createAnimationSet(false, (TranslateAnimation) anim2, (AlphaAnimation) anim1);
        if (fillAfter) {

            animationSet.setFillAfter(true);
        }

        currView.startAnimation(animationSet);
        // Visibility changes only for an exact 1.0f or 0.0f target; other targets leave it as it
        // was.
        if (toAlpha == 1.0f) {
            currView.setVisibility(View.VISIBLE);
        } else if (toAlpha == 0.0f) {
            currView.setVisibility(View.INVISIBLE);
        }
    }


}

package com.bradenor.dalbetro.interaction.g09.s02.l12.t03.sc12;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;


/**
 * Static animation helpers; every delay and duration is in milliseconds.
 */
public class Animations {

    /*
	 * Animation Templates
	 */

    public static void animatePopOutEffect(final View popOutVwAndParent, int startYear){
        // Grows from nothing to 110% about the centre over 500 ms. startYear is used as the start
        // offset in milliseconds.
        ScaleAnimation ss1 = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ss1.setDuration(500);
        ss1.setStartOffset(startYear);
        ss1.setFillAfter(true);


        ScaleAnimation ss2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ss2.setDuration(250);
        // The shrink step starts at 500+startYear, just as the grow ends. For example, startYear
        // 200 grows from 200 to 700 ms and shrinks from 700 to 950 ms.
        AnimationSet animationSet1 = app.helpers.ViewHelper.createDelayedAnimationSet(ss2, 500+startYear, true, false);

        StyleHelper.addAnimationsAndStart(animationSet1,ss1, ss2, popOutVwAndParent, animationSet1);


    }

    /**
     * Fades in, then fades out after delay+blinkDelay. Each fade-out end restarts the blink with
     * count+1 and a 400 ms delay while count < repeatCount. For example, count 0 and repeatCount 2
     * give three blinks.
     */
    public static void blinkEffect(final View animVw, final int delay, final int count, final int repeatCount, final int duration, final int blinkDelay){
        AlphaAnimation aa1 = new AlphaAnimation(0.0f, 1.0f);
        aa1.setDuration(duration);

        AlphaAnimation aa2 = SpriteHelper.alphaAnimate(aa1, delay, 1.0f, 0.0f);
        aa2.setDuration(duration);
        aa2.setStartOffset(delay+blinkDelay);

        final int counter = count+1;
        // Computed before the listener, which can only read final values.
        final boolean keepBlinking = (count < repeatCount)?true:false;
        aa2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if(keepBlinking) {
                    blinkEffect(animVw, 400, counter, repeatCount, duration, blinkDelay);
                }
            }
        });

        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(aa1);
        animationSet1.addAnimation(aa2);

        animVw.startAnimation(animationSet1);
    }

    /**
     * Alpha arrives as int, so only 0 and 1 are meaningful. Visibility is set at once from dest,
     * not when the animation ends: 1 gives VISIBLE, anything else gives INVISIBLE.
     */
    public static void fadeView(View view, int start, int dest, int duration, int delay){
        Animation animation = new AlphaAnimation(start, dest);
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        view.startAnimation(animation);
        view.setVisibility((dest==1)?View.VISIBLE:View.INVISIBLE);
    }

    public static void rotateFadeObject(final View view, final int angleStart, final int angleEnd, final float scaleXY, float scaleX, final int startAlpha, final int endAlpha, final int duration,final int delay){

        // Rotation about the X axis and the fade share duration and delay through the AnimatorSet
        // below.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "rotationX", angleStart, angleEnd);
        androidx.appcompat.widget.UiHelper.setEaseInOut(scaleXAnim);


        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnim, alphaAnim);
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.start();


    }

    /**
     * Pivots are fractions of the view's own size, so 0.5, 0.5 is the centre. The move and the
     * rotation share duration and delay.
     */
    public static void rotateTrans(final View vw,final float angleStart, final float angleEnd,final float pivotXValue,final float pivotYValue, final int xStart, final int xEnd,final int yStart, final int yEnd,  final int duration, final int delay){

        Animation a = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
        a.setDuration(duration);
        a.setStartOffset(delay);

        Animation a1 = new RotateAnimation(angleStart, angleEnd,RotateAnimation.RELATIVE_TO_SELF, pivotXValue, RotateAnimation.RELATIVE_TO_SELF, pivotYValue);
        a1.setDuration(duration);
        a1.setStartOffset(delay);
        boolean fillAfter = true;

        EditTextUtil.startAnimationSet(fillAfter, (RotateAnimation) a1, (TranslateAnimation) a, true, vw);
    }

    /*
     * scale + fade together : start scale value is scaleXStart, scaleYStart, end scale value is scaleXEnd, scaleYEnd, pivots are relative to self with value of pivot x pivotXValue and value of pivot y pivotYValue, start alpha value is aStart, end alpha value is aEnd, duration is dur, start after delay is delay
     */
    public static void scaleFade(View scalableAndFadableView, float scaleXStart, float scaleXEnd, float scaleYStart, float scaleYEnd, float pivotXValue, float pivotYValue, int aStart, int aEnd, int dur, int delay){
        ScaleAnimation sa = new ScaleAnimation(scaleXStart, scaleXEnd, scaleYStart, scaleYEnd, ScaleAnimation.RELATIVE_TO_SELF, pivotXValue, ScaleAnimation.RELATIVE_TO_SELF, pivotYValue);

        AlphaAnimation aa = new AlphaAnimation(aStart, aEnd);
        // true shares one interpolator. The duration set here applies to every child added to the
        // set.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(dur);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animationSet, delay, true, aa);

        animationSet.addAnimation(sa);

        scalableAndFadableView.startAnimation(animationSet);

    }

    /*
     * translate animation : start x coordinate is xFrom, end x coordinate is xTo, start y coordinate is yFrom, end y coordinate is yTo,  duration is dur, start after delay is delay
     */
    public static void trans(View vw, int xFrom, int xTo, int yFrom, int yTo, int dur, int delay){
        TranslateAnimation trans=new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        trans.setStartOffset(delay);
        trans.setDuration(dur);
        // Keeps the view drawn at the end point. Its layout position does not move, so touches
        // still land where the view was laid out.
        trans.setFillAfter(true);
        vw.startAnimation(trans);
    }

    /*
     * translation + blinkEffect animation : start x coordinate is xFrom and end x coordinate is xTo, start y coordinate is yFrom and end y coordinate is yTo, transStartDelayAfter is transiation starting is delayed for a particular period, transEndDelayAfter is the stopping of translation is delayed for a particular period, total transition time is duration, number of times blinking after translation over is dcount, initial number of times blinking after translation over is cnt
     */
    public static void transBlinkEffect(final View animVw, final int xFrom, final int xTo, final int yFrom, final int yTo, final int transStartDelayAfter, final int cnt, final int dcount, final int duration, final int transEndDelayAfter){
        AlphaAnimation aa1 = new AlphaAnimation(0.0f, 1.0f);
        aa1.setDuration(duration);

        AlphaAnimation aa2 = SpriteHelper.alphaAnimate(aa1, transStartDelayAfter, 1.0f, 0.0f);
        aa2.setDuration(duration);
        aa2.setStartOffset(transStartDelayAfter+transEndDelayAfter);

        Animation animationT1 = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        animationT1.setDuration(duration);
        animationT1.setStartOffset(transStartDelayAfter);

        // The return move runs from the end point back to the start, timed with the fade-out.
        Animation animationT2 = new TranslateAnimation(xTo, xFrom, yTo, yFrom);
        animationT2.setDuration(duration);
        animationT2.setStartOffset(transStartDelayAfter+transEndDelayAfter);

        final int counter = cnt+1;
        final boolean keepBlinking = (cnt < dcount)?true:false;
        aa2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if(keepBlinking) {
                    // Repeats with a 400 ms lead-in, counting cnt up until it reaches dcount, as
                    // in blinkEffect.
                    transBlinkEffect(animVw, xFrom, xTo, yFrom, yTo, 400, counter, dcount, duration, transEndDelayAfter);
                }
            }
        });

        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(aa1);
        animationSet1.addAnimation(animationT1);

        StyleHelper.addAnimationsAndStart(animationSet1, aa2,animationT2, animVw, animationSet1);
    }

    /*
     * translation + fade together : alpha goes from start to dest, translation from (xFrom, yFrom) to (xTo, yTo); the view's visibility follows dest
     */
    public static void transFadeView(View view, float start, float dest, int xFrom, int yFrom, int xTo, int yTo, int duration, int delay, boolean persistFade){
        Animation transanct = new AlphaAnimation(start, dest);
        transanct.setDuration(duration);
        transanct.setStartOffset(delay);

        Animation transanctTO =new TranslateAnimation(xFrom,xTo, yFrom, yTo);
        transanctTO.setDuration(duration);
        transanctTO.setStartOffset(delay);

        AnimationSet ats =DrawHelper.createAnimationSet(false, (TranslateAnimation) transanctTO, (AlphaAnimation) transanct);
        // Without fill-after the view snaps back to its starting alpha and position when the
        // animation ends.
        if(persistFade) {
            ats.setFillAfter(true);
        }
        view.startAnimation(ats);

        // Only dest exactly 1 or 0 changes visibility; any other value leaves it unchanged.
        if(dest==1)
        {
            view.setVisibility(View.VISIBLE);
        }
        else if(dest==0)
        {
            view.setVisibility(View.INVISIBLE);
        }
    }
}

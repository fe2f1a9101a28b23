/*
 * Collects reusable view animations: a property-based horizontal slide, a fade with an optional
 * visibility change, an endless fade-and-rise loop, a combined fade and slide, and a scale
 * relative to the view's own size. Each call creates new animations and overwrites the matching
 * public field, so the fields hold only the latest ones.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc11;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation{

    public TranslateAnimation translate,translate1;
    public AlphaAnimation alpha,alpha1;
    public ScaleAnimation scale;


    public void Translate(View v){
        // Moves the view's real translationX from 0 to 240 dp over 500 ms, so its touch area moves
        // too, unlike with the view animations below.
        ObjectAnimator x=ObjectAnimator.ofFloat(v,"translationX",0,MkWidgetUtil.getDpAsPerResolutionX(240));
        x.setDuration(500);
        x.start();

    }

    /**
     * visis 1 makes the view visible and 2 hides it before the fade starts; any other value leaves
     * visibility unchanged.
     */
    public void alphaanimation(View v, int duration, float x, float y, final int visis, int delay){
        alpha=new AlphaAnimation(x,y);
        alpha.setDuration(duration);
        alpha.setStartOffset(delay);
        if(visis==1) v.setVisibility(View.VISIBLE);
        else if(visis==2) v.setVisibility(View.INVISIBLE);
        v.startAnimation(alpha);

    }

    /**
     * The two listeners restart each other, so a1 and t1 alternate for as long as the view lives:
     * a fade-in over delay1 after an offset of delay2, then a 20 dp rise in 700 ms, then the fade
     * again with the same offset.
     */
    public void bubbleAnimation(final View v,int delay1,int delay2,int offset1){

        final AlphaAnimation a1=new AlphaAnimation(0,1);
        a1.setDuration(delay1);
        a1.setStartOffset(delay2);
        a1.setFillAfter(true);

        final TranslateAnimation t1 = new TranslateAnimation(0, 0,0,
                MkWidgetUtil.getDpAsPerResolutionX(-20));
        t1.setDuration(700);
        t1.setFillAfter(true);

        v.startAnimation(a1);

        // Set after startAnimation but still in time, since the animation only begins on the next
        // drawn frame.
        a1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.startAnimation(t1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        t1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.startAnimation(a1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



    }

    public void alphaTrans(View v,float a1,float a2,float x1,float x2,float y1,float y2,int duration1,int delay1,
                           int duration2,int delay2){

        alpha=new AlphaAnimation(a1,a2);
        alpha.setDuration(duration1);
        alpha.setStartOffset(delay1);
        alpha.setFillAfter(true);

        TranslateAnimation translate=new TranslateAnimation(x1,x2,y1,y2);
        translate.setDuration(duration2);
        AnimationSet set=ViewHelper.createDelayedAnimationSet(translate,delay2,true,true);
        CommonHelper.addBothAndSetFillAfter(set, alpha, translate, true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(set);



    }

    public void scaleObject(View v, float a1, float a2, float b1, float b2, float xy1,float xy2,int duration, int delay){

        // Pivot values xy1 and xy2 are fractions of the view's own size, so 0.5 and 0.5 scale
        // about its centre.
        scale= new ScaleAnimation(a1,a2,b1,b2, Animation.RELATIVE_TO_SELF,xy1, Animation.RELATIVE_TO_SELF,xy2);
        scale.setDuration(duration);
        scale.setStartOffset(delay);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(scale);
    }
}

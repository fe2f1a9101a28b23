/*
 * Instance helpers that start fade, slide and scale view animations. CustomView uses them for the
 * entrance timeline and ClickListener for opening and closing the description panel. Methods set
 * visibility where needed, then replace any animation running on the view. The class keeps no
 * state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc08;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	public ViewAnimation() {
	
	}
	
    /**
     * The fade uses duration and timeafter, and the slide uses transduration and transtime; this
     * screen passes equal pairs, such as 500 and 800 for the panel summary. Positions are pixel
     * offsets from the view's laid-out place.
     */
    public void alphaTrans(View view,float initialAlpha,float finalAlpha,float startxposition,float endxposition,float startyposition,float endyposition,int duration,int timeafter,int transduration,int transtime){
    	AlphaAnimation anim = new AlphaAnimation(initialAlpha, finalAlpha);
    	anim.setDuration(duration);
    	anim.setStartOffset(timeafter);
    	// Fill-after keeps the final alpha, so the view stays faded in.
    	anim.setFillAfter(true);
    	TranslateAnimation trans = new TranslateAnimation(startxposition, endxposition, startyposition, endyposition);
    	trans.setDuration(transduration);
    	
    	final AnimationSet as = ViewHelper.createDelayedAnimationSet(trans, transtime, true, true);
    	CommonHelper.addBothAndSetFillAfter(as, anim, trans, true);
    	// Setting VISIBLE before starting makes views hidden in the layout appear as the animation
    	// plays.
    	view.setVisibility(View.VISIBLE);
		view.startAnimation(as);
    }
    /**
     * flag_visibility 1 shows the view and 2 hides it before the fade starts; any other value
     * leaves visibility alone.
     */
    public void alphaanimation(View view, int duration, float initialalpha,	float finalalpha, int flag_visibility, int time) {
    	Animation animation1;
		animation1 = new AlphaAnimation(initialalpha, finalalpha);
    	animation1.setDuration(duration);
    	animation1.setStartOffset(time);
		if(flag_visibility==1)
			view.setVisibility(View.VISIBLE);
		if(flag_visibility==2)
			view.setVisibility(View.INVISIBLE);
		view.startAnimation(animation1);
    } 
    /**
     * Despite their names, the first two floats are the alpha range and the next four are the
     * scale range. Pivots are fractions of the view's size. Fill-after on the set holds the end
     * state, which keeps the panel collapsed after ClickListener closes it.
     */
    public void scaleObject(View view,float initialalpha, float finalalpha,float initialscalex,float finalscalex,float initialscaley,float finalscaley,float pivotx,float pivoty,int duration,int time){
    	Animation animation2 = new ScaleAnimation(initialscalex,finalscalex,initialscaley,finalscaley, Animation.RELATIVE_TO_SELF,pivotx,Animation.RELATIVE_TO_SELF,pivoty);
    	animation2.setDuration(duration);
    	animation2.setStartOffset(time);
    	animation2.setInterpolator(new AccelerateDecelerateInterpolator());
		AlphaAnimation anim1 = new AlphaAnimation(initialalpha, finalalpha);
		anim1.setDuration(duration);
		AnimationSet as1 = DrawHelper.createFadeSet(anim1, time, true, true);
		as1.addAnimation(anim1);
		as1.addAnimation(animation2);
		as1.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(as1);
    }
    /**
     * Scale only, with no fill-after, so the view returns to its normal size when the animation
     * ends. This matches the final scale of 1 used for the button lines.
     */
    public void scaleObject(View view,float initialscalex,float finalscalex,float initialscaley,float finalscaley,float pivotx,float pivoty,int duration,int time){
    	Animation animation2 = new ScaleAnimation(initialscalex,finalscalex,initialscaley,finalscaley, Animation.RELATIVE_TO_SELF,pivotx,Animation.RELATIVE_TO_SELF,pivoty);
    	animation2.setDuration(duration);
    	animation2.setStartOffset(time);
		animation2.setInterpolator(new AccelerateDecelerateInterpolator());
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation2);
    	
    }
}

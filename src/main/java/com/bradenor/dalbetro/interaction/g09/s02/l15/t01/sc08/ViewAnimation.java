/*
 * Offers three ways to start view animations, each with its own duration and start offset. The
 * class holds no state, so one instance can serve any number of views. alphaAnimation hands a
 * single fade to a helper. The other two build an AnimationSet, make the view VISIBLE and then
 * start it, so a hidden view can be faded or moved in and keeps its end state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc08;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation{


	public ViewAnimation() {
	}
	
	public void alphaAnimation(View v,float fromalpha,float toalpha,int duration,int offset){
		AlphaAnimation alpha=new AlphaAnimation(fromalpha, toalpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		EditTextUtil.runAnimation(alpha, true, v, 0, alpha);
		
		
	}
	
	
	/**
	 * Scale and fade run together with the same duration and offset. With fromalpha 0 and toalpha
	 * 1, the view grows in while it fades in.
	 */
	public void alphaScaleanimation(View v,float fromxscale,float toxscale, float fromyscale,float toyscale, int pivotX,int pivotY, float fromalpha,float toalpha,int duration,int offset){
		AlphaAnimation alpha= new AlphaAnimation(fromalpha, toalpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		alpha.setFillAfter(true);
		// The pivots are fractions of the view's own size given as ints: 0 puts the pivot on the
		// left or top edge, and 1 on the right or bottom edge.
		Animation scaleanimation=new ScaleAnimation(fromxscale, toxscale, fromyscale, toyscale, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		scaleanimation.setDuration(duration);
		scaleanimation.setStartOffset(offset);
		scaleanimation.setInterpolator(new AccelerateDecelerateInterpolator());
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleanimation);
		animationSet.addAnimation(alpha);
		// Fill-after on the set keeps the final scale and alpha once the animation ends, instead
		// of snapping back.
		animationSet.setFillAfter(true);
		// The view is made visible first because an invisible view would not show the animation.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animationSet);
	}
	
	public void alphaTrans(View view,float from,float to,float fromX,float toX,float fromY,float toY,int duration,int offset,int transDuration,int delay){
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);  
		alpha.setFillAfter(true);
		
		// The offsets are absolute pixels. The move uses transDuration, which is separate from the
		// fade's duration.
		TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
		translate.setDuration(transDuration);
		AnimationSet animationSet=ViewHelper.createDelayedAnimationSet(translate, delay, true, true);
		CommonHelper.addBothAndSetFillAfter(animationSet, alpha, translate, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
		
	}
	
	
}

/*
 * Builds and starts view animations. alphaTrans pairs a fade with a move, scaleTranslateObject
 * combines a move, a scale and a fade, and transObject slides a view along X. The first two make
 * the view visible before starting, so views hidden in the layout still show.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc07;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;


 public class ViewAnimation{

	public  void alphaTrans(View view , float fromValue,float tovalue,float fromX, float toX,float fromY, float toY,int dur,int offset,
			int dur2,int offset2){
		// alpha animation code 
		AlphaAnimation alpha=UiHelper.setAlphaAndNewFade(view, 1.0f, fromValue, tovalue);	
		// The fade uses dur and offset, while the move gets dur2 and its own delay offset2, so the
		// two can start at different times; fill-after keeps the final alpha.
		alpha.setDuration(dur);
		alpha.setStartOffset(offset);
		alpha.setFillAfter(true);
		//animation translate code
		TranslateAnimation transAnim=new TranslateAnimation(fromX, toX, fromY, toY);	    
		transAnim.setDuration(dur2);
		AnimationSet animSet=ViewHelper.createDelayedAnimationSet(transAnim,offset2,true,true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animSet,alpha,transAnim,true);
		view.setVisibility(view.VISIBLE);
		view.startAnimation(animSet);
	}
	public void scaleTranslateObject(View view,float fromX,float toX,float fromY,float toY,float fromXScale
			,float toXScale,float fromYScale,float toYScale,float pivotX,float pivotY,float al,float tovalue,int dur,int offset){
		//animation scale code
	    Animation animScale = new ScaleAnimation(fromXScale,toXScale,fromYScale,toYScale,Animation.RELATIVE_TO_SELF, pivotX,Animation.RELATIVE_TO_SELF, pivotY);     
	    animScale.setDuration(dur);
	    animScale.setStartOffset(offset);
	    animScale.setInterpolator(new AccelerateDecelerateInterpolator());
	    
	    // Move, scale and fade share one duration and offset, so they run in step.
	    Animation tranAnim= new TranslateAnimation(fromX,toX,fromY,toY); 	     
	    tranAnim.setDuration(dur);
	    tranAnim.setStartOffset(offset);
	    tranAnim.setFillAfter(true);
	    
	    AlphaAnimation  alpha =com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(al, tovalue, dur);
	    AnimationSet fadeSet = DrawHelper.createFadeSet(alpha, offset, true, true);
	    fadeSet.addAnimation(tranAnim);
	    fadeSet.addAnimation( animScale);
	    fadeSet.addAnimation( alpha);
		fadeSet.setFillAfter(true);
		view.setVisibility(view.VISIBLE);
		view.startAnimation(fadeSet);
		
	}
	public void transObject(View view,float up,float down){
		SpriteHelper.animateFloat(view, "translationX", new float[] {up,down}, 400, 50);
	}
}

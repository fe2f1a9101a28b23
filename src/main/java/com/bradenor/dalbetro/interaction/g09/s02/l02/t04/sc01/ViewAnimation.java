/*
 * Plays combined view animations for the game screens. Each method builds an alpha animation plus
 * a scale or translate animation and merges them into a set that keeps its final state. It then
 * makes the view VISIBLE before starting, so views hidden earlier can animate in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc01;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation 
{
	public void alphaScaleanimation(View v,float xTo,float xFrom,float yFrom,float yTo,int pX,
			int pY,float aFrom,float aTo,int duration,int offset)
	{
		Animation a = new AlphaAnimation(aFrom, aTo);
		a.setDuration(duration);
		a.setStartOffset(offset);
		a.setFillAfter(true);
		
		// The first four values are start X, end X, start Y and end Y scales. The pivots are
		// relative to the view's own size, so the integer pX and pY pick whole fractions, for
		// example 0 for the left or top edge and 1 for the right or bottom.
		Animation s = new ScaleAnimation(xTo, xFrom, yFrom, yTo, Animation.RELATIVE_TO_SELF, pX, 
				Animation.RELATIVE_TO_SELF, pY);
		s.setDuration(duration);
		s.setStartOffset(offset);
		s.setInterpolator(new AccelerateDecelerateInterpolator());
		
		AnimationSet finalSet = new AnimationSet(true);
		finalSet.addAnimation(s);
		finalSet.addAnimation(a);
		finalSet.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(finalSet);
	}

	public void alphaTrans(View v, float aFrom, float aTo, float xFrom,
			float xTo, float yFrom, float yTo, int duration1, int offset1, int duration2,int offset2) 
	
	{
		AlphaAnimation a=new AlphaAnimation(aFrom, aTo);
		a.setDuration(duration1);
		a.setStartOffset(offset1);
		a.setFillAfter(true);
		// The offsets are in pixels from the view's laid-out position. For example, callClick
		// passes y 50 dp to 0, which slides the view up into place.
		TranslateAnimation translate=new TranslateAnimation(xFrom, xTo,yFrom,yTo);
		translate.setDuration(duration2);
		AnimationSet set=ViewHelper.createDelayedAnimationSet(translate, offset2, true, true);
		// The alpha keeps its own offset1, while the translation's delay is offset2, applied
		// through the helper-built set.
		CommonHelper.addBothAndSetFillAfter(set, a,translate,true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(set);
	}
}

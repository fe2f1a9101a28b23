/*
 * Adds a scale helper to the same fade-plus-translate helper used in sc03. scaleObject grows a
 * view around a pivot given as fractions of its own size and keeps the final scale after it ends.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc04;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation 
{
	public void alphaTrans(View v,float falpha,float salpha,float fromX,float toX,float fromY,float toY,int alphaduration,int alphaoffset,int tranduration,int tranoffset)
	{
			AlphaAnimation alphaAnima=UiHelper.setAlphaAndNewFade
					(v, 1, falpha, salpha);
			alphaAnima.setDuration(alphaduration);
			alphaAnima.setStartOffset(alphaoffset);
			alphaAnima.setFillAfter(true);
			
			
			TranslateAnimation tranAnima=new TranslateAnimation(fromX, toX, fromY, toY);
			tranAnima.setDuration(tranduration);
			AnimationSet animSet=ViewHelper.createDelayedAnimationSet(tranAnima, tranoffset, true, true);
			
			android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animSet,alphaAnima,tranAnima,true);
	
			v.setVisibility(View.VISIBLE);	
			v.startAnimation(animSet);

		}
	/**
	 * For example, scaleObject(v, 0, 1, 0, 1, 0.5f, 0.5f, 500, 200) waits 200 ms, then grows v
	 * from nothing to full size around its centre, ending at 700 ms.
	 */
	public void scaleObject(View v,float fromX,float toX,float fromY,float toY,float pivotX,float pivotY,int duration,int startOffset)
	{
		Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setFillAfter(true);
		
		// Made visible first because callers hide these views with INVISIBLE before replaying the
		// animation.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scaleAnimation);
	}
}

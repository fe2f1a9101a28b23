/*
 * Builds combined fade-and-scale or fade-and-slide animations for one view and starts them at
 * once. Both methods make the view VISIBLE before starting, so a view hidden earlier still shows
 * its animation. fillAfter keeps the final frame instead of snapping back.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04;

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


	/**
	 * Alpha and scale share one duration and start offset, so they run in step. pxR and pyR are
	 * ints read as fractions of the view's own size, so only whole values fit: pxR=0, pyR=1 scales
	 * from the bottom-left corner.
	 */
	public void alphaScaleanimation(View aview,float afxR,float atxR,float afyR,float atyR,int pxR,int pyR, float a,float b,int duration,int offset) {
		Animation alphaAnimation = new AlphaAnimation(a, b);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(offset);
		alphaAnimation.setFillAfter(true);

		Animation scaleAnimation = new ScaleAnimation(afxR, atxR, afyR, atyR, Animation.RELATIVE_TO_SELF, pxR, Animation.RELATIVE_TO_SELF, pyR);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setStartOffset(offset);
		scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

		AnimationSet scaleAnimSet = new AnimationSet(true);
		scaleAnimSet.addAnimation(scaleAnimation);
		scaleAnimSet.addAnimation(alphaAnimation);
		scaleAnimSet.setFillAfter(true);

		aview.setVisibility(View.VISIBLE);
		aview.startAnimation(scaleAnimSet);		
	}


	/**
	 * Unlike the alpha part, the translation gets no start offset here; tO is handed to
	 * ViewHelper.createDelayedAnimationSet together with it.
	 */
	public void alphaTrans(View aview, float f, float t,float trxf,float trxt,float tryf,float tryt,int alphaD,int alphaO,int tD,int tO) {

		AlphaAnimation aAml = new AlphaAnimation(f, t);
		aAml.setDuration(alphaD);
		aAml.setStartOffset(alphaO);
		aAml.setFillAfter(true);

		TranslateAnimation tAml = new TranslateAnimation(trxf,trxt,tryf,tryt);
		tAml.setDuration(tD);

		AnimationSet aSml = ViewHelper.createDelayedAnimationSet(tAml, tO, true, true);


		CommonHelper.addBothAndSetFillAfter(aSml, aAml,  tAml, true);


		aview.setVisibility(View.VISIBLE);
		aview.startAnimation(aSml);

	}


}

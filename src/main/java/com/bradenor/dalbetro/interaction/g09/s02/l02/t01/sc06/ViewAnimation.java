/*
 * Builds three kinds of view animation: fade with slide, combined slide, scale and fade, and a
 * translationX property animation. The first two make the view VISIBLE before starting and keep
 * their end states with fillAfter. A later call on the same view replaces whatever animation it is
 * running.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc06;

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


public class ViewAnimation {

	
	/**
	 * The alpha part comes from UiHelper.setAlphaAndNewFade with f and t, and its offset alphaO is
	 * set here. The translation's offset tO goes to ViewHelper.createDelayedAnimationSet, so the
	 * two parts can start at different times.
	 */
	public void alphaTrans(View aview, float f, float t,float trxf,float trxt,float tryf,float tryt,int alphaD,int alphaO,int tD,int tO) {

		final AlphaAnimation aAml = UiHelper.setAlphaAndNewFade(aview, 1f,f, t);
		aAml.setDuration(alphaD);
		aAml.setStartOffset(alphaO);
		aAml.setFillAfter(true);

		
		TranslateAnimation tAml = new TranslateAnimation(trxf,trxt,tryf,tryt);
		tAml.setDuration(tD);

		AnimationSet aSml = ViewHelper.createDelayedAnimationSet(tAml, tO, true, true);
		

		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(aSml, aAml,  tAml, true);
		

		aview.setVisibility(View.VISIBLE);
		aview.startAnimation(aSml);

	}
	
	/**
	 * Arguments run in this order: translation from/to for x and y, scale from/to for x and y,
	 * pivot fractions of the view's own size, alpha from/to, then duration and offset. Scale and
	 * translation carry the offset directly. The alpha gets none here; offset is passed to
	 * DrawHelper.createFadeSet instead.
	 */
	public void scaleTranslateObject(View aview, float tfx, float ttx, float tfy, float tty , float sfx, float stx,float sfy, float sty, float pvx, float pvy, float af, float at, int duration, int offset){

		Animation scaleAnm = new ScaleAnimation(sfx, stx, sfy, sty, Animation.RELATIVE_TO_SELF,pvx, Animation.RELATIVE_TO_SELF,pvy);
		scaleAnm.setDuration(duration);
		scaleAnm.setStartOffset(offset);
		scaleAnm.setInterpolator(new AccelerateDecelerateInterpolator());

		Animation transAnm = new TranslateAnimation(tfx, ttx , tfy, tty);
		transAnm.setDuration(duration);
		transAnm.setStartOffset(offset);
		transAnm.setFillAfter(true);
		
		

		AlphaAnimation aAnm = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(af, at, duration);

		AnimationSet animSet = DrawHelper.createFadeSet(aAnm, offset, true, true);

		animSet.addAnimation(transAnm);

		animSet.addAnimation(scaleAnm);
		
		animSet.addAnimation(aAnm);
		
		animSet.setFillAfter(true);

		aview.setVisibility(View.VISIBLE);
		aview.startAnimation(animSet);

	}
	
	public void transObject(View aview, float st, float end) {
		// Passes the two-value array from st to end for the view's translationX property.
		SpriteHelper.animateFloat(aview, "translationX", new float[]{st,end}, 400, 50);
	}


	
	
}

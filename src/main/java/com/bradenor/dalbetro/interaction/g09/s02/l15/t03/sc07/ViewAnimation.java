/*
 * Provides two reusable animations, a combined fade and slide and a scale about a pivot; each
 * makes the view visible before starting and keeps the final state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc07;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {

	//User Defined Function for Alpha & Translation Animation
	public void alphaTrans(View v, final float alpha, final float fAlpha, float xl,
			float xn, float yl, float yn, int alphaTime,
			int a, int tranTime, int tran) {

		// The fade lasts alphaTime ms after a delay of a ms; the slide moves from (xl, yl) to (xn,
		// yn) over tranTime ms, with tran passed to ViewHelper.createDelayedAnimationSet.
		AlphaAnimation mAlpha = UiHelper.setAlphaAndNewFade(v, 1, alpha,
				fAlpha);
		mAlpha.setDuration(alphaTime);
		mAlpha.setStartOffset(a);
		mAlpha.setFillAfter(true);

		TranslateAnimation trans = new TranslateAnimation(xl, xn, yl, yn);
		trans.setDuration(tranTime);

		AnimationSet mAnimation = ViewHelper.createDelayedAnimationSet(trans, tran,
				true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(mAnimation, mAlpha, trans, true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(mAnimation);

	}
	
	//User Defined Function for Scaling Animation
	public void scaleObject(View v, float xStart, float xEnd, float yStart, float yEnd, float pX,
			float pY, int sTime, int sTo) {
		// Pivots are fractions of the view's own size, so pX = pY = 0.5 scales the view about its
		// centre.
		Animation mScale = new ScaleAnimation(xStart, xEnd, yStart, yEnd, Animation.RELATIVE_TO_SELF, pX,
				Animation.RELATIVE_TO_SELF, pY);
		mScale.setDuration(sTime);
		mScale.setStartOffset(sTo);
		mScale.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(mScale);
	}

}

/*
 * Two helpers that build view animations from numeric parameters. alphaAnimation fades a view
 * using a duration and a start delay, and alphaTrans combines a fade and a slide into one
 * animation set.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc03;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {

	/**
	 * Durations and delays are in milliseconds; CustomView calls this with 1 to 0 over 500 ms
	 * after a 4000 ms delay.
	 */
	public void alphaAnimation(View view, float start,float end, int duration, int delay){
		
		AlphaAnimation fade_in=new AlphaAnimation(start,end);
		fade_in.setDuration(duration);
		fade_in.setStartOffset(delay);
		EditTextUtil.runAnimation(fade_in, true, view, 0, fade_in);
	}
	public void alphaTrans(View view,float alphaSrcAlpha, float alphaDestAlpha,
			float transXSrcDelta, float transXDestDelta, float transYSrcDelta,
			float transYDestDelta, int durationAlpha, int delayAlpha,
			int duration, int delay){
		AlphaAnimation mAlphaAnim = UiHelper.setAlphaAndNewFade(view,1.0f,
				alphaSrcAlpha,alphaDestAlpha);
		mAlphaAnim.setDuration(durationAlpha);
		mAlphaAnim.setStartOffset(delayAlpha);
		// Fill-after keeps the final alpha once the fade ends.
		mAlphaAnim.setFillAfter(true);
		TranslateAnimation mTransAnim = new TranslateAnimation(transXSrcDelta, transXDestDelta, transYSrcDelta, transYDestDelta);
		mTransAnim.setDuration(duration);
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(mTransAnim, delay, true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animSet, mAlphaAnim, mTransAnim, true);
		// The view is made visible before the animation starts, so a hidden view shows the
		// animation.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animSet);

	}
}

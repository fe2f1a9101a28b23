/*
 * Plays a combined slide and fade on a view: it makes the view visible, then runs a translation
 * and an alpha change of the same duration together after startOffset. Both the animations and the
 * set keep their end state, so the view stays at its final position and opacity afterwards.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc18;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	
	 public void translateAlphaObject(View view,float fromXDelta,float toXDelta, float fromYDelta, float toYDelta,float startAlpha,float endAlpha,int duration,int startOffset){
		 TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		 translateAnim.setDuration(duration);
		 translateAnim.setStartOffset(startOffset);
		 translateAnim.setFillAfter(true);
		 AlphaAnimation alphaAnim = ViewHelper.createAlphaAnimation(startAlpha, endAlpha, duration);
		 AnimationSet set = DrawHelper.createFadeSet(alphaAnim,startOffset, true, true);
		 set.addAnimation(translateAnim);
		 set.addAnimation(alphaAnim);
		 set.setFillAfter(true);
		 view.setVisibility(View.VISIBLE);
		 view.startAnimation(set);
	 }

}

/*
 * Holds two animation helpers for the drag screen: alphaTrans plays a fade together with a
 * translation on a view, and transObject hands a horizontal move to SpriteHelper.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc24;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public void alphaTrans(View v, float startAlpha, float endAlpha,
			float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, int alphaDur, int alphaPause, int translateDur,
			int pause) {
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(alphaDur);
		anim.setStartOffset(alphaPause);
		// Fill-after keeps the final alpha once the fade ends.
		anim.setFillAfter(true);

		TranslateAnimation tran = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		tran.setDuration(translateDur);

		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(tran, pause, true, true);
		CommonHelper.addBothAndSetFillAfter(animSet, anim, tran, true);

		// Visibility is forced first so that a hidden view can fade in.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animSet);
	}
	public void transObject(View v,float from,float to){
		SpriteHelper.animateFloat(v, "translationX",new float[]{from, to},500L, 500L);
	}
}

/*
 * Two helpers that run Android view animations for the screen classes. alphaTrans combines a fade
 * and a translation into one AnimationSet that keeps its end state. alphaanimation runs a single
 * fade and can first change the view's visibility.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc02;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation
{
	/**
	 * The translation takes X from/to as runPositionA/B and Y from/to as doPositionA/B. dur2From
	 * is passed with it to ViewHelper.createDelayedAnimationSet, and the fade and translation are
	 * then added together with fill-after on.
	 */
	public void alphaTrans(View v,float fromaloha,float toaloha,float runPositionA,float runPositionB,float doPositionA,float doPositionB,int dur1, int dur1From, int dur2, int dur2From)
	{
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromaloha, toaloha);
		alphaAnimation.setDuration(dur1);
		alphaAnimation.setStartOffset(dur1From);
		// Fill-after keeps the final alpha once the fade ends. Without it, a view fading 0 to 1
		// would jump back to its base alpha.
		alphaAnimation.setFillAfter(true);
		TranslateAnimation doTranslation = new TranslateAnimation(runPositionA,runPositionB,doPositionA,doPositionB);
		doTranslation.setDuration(dur2);
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(doTranslation, dur2From, true, true);
		CommonHelper.addBothAndSetFillAfter(animationSet, alphaAnimation,doTranslation, true);
		

		// The view is made visible before starting, so a view hidden in the layout still shows
		// once the set runs.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animationSet);
	}

	/**
	 * setV 1 makes the view VISIBLE and 2 makes it INVISIBLE. Any other value leaves visibility as
	 * it is. The fade has no fill-after, so after it ends the view shows its set visibility again.
	 */
	public void alphaanimation(View mainFrog,int speed,float fromAlpha ,float toAlpha,int setV,int time)
			{
				Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
				alphaAnimation.setDuration(speed);
				alphaAnimation.setStartOffset(time);

				if(setV==1){mainFrog.setVisibility(View.VISIBLE);}
				else if(setV==2){mainFrog.setVisibility(View.INVISIBLE);}
				mainFrog.startAnimation(alphaAnimation);
				
			}

}

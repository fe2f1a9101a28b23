/*
 * Runs entrance animations on a view. The first two methods combine an alpha change and a
 * translation into one AnimationSet built through ViewHelper and CommonHelper, make the view
 * visible and start the set. alphaTrans times the two parts separately, while textAnimation gives
 * both the same duration and offset. transObject passes a two-value range and a type string to
 * SpriteHelper.animateFloat.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t02.sc15;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	public void alphaTrans(View view, float alphaValue1, float alphaValue2, float xStart, float xEnd, float yStart, float yEnd, int alphaDuration, int alphaOffset, int transDuration, int transOffset ) {
		
		AlphaAnimation viewFadeIn = new AlphaAnimation(alphaValue1, alphaValue2);
		viewFadeIn.setDuration(alphaDuration);
		viewFadeIn.setStartOffset(alphaOffset);
		// Fill-after keeps the end alpha once the animation finishes instead of snapping back.
		viewFadeIn.setFillAfter(true);
		TranslateAnimation show = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
		show.setDuration(transDuration);
		
		// Only the translation's delay is passed here; the alpha part keeps its own start offset
		// set above.
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(show, transOffset, true, true);
		CommonHelper.addBothAndSetFillAfter(animationSet, viewFadeIn, show, true);
		// Made visible first, because a hidden view draws nothing while it animates.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}

	public void textAnimation(View view, float alphaV1, float alphaV2, float translateStart, float translateEnd, float translateYStart, float translateYEnd, int duration, int offset){
		
		AlphaAnimation viewFadeIn = new AlphaAnimation(alphaV1, alphaV2);
		viewFadeIn.setDuration(duration);
		viewFadeIn.setStartOffset(offset);
		viewFadeIn.setFillAfter(true);
		TranslateAnimation show = new TranslateAnimation(translateStart, translateEnd, translateYStart, translateYEnd);
		show.setDuration(duration);
		// Both parts share one duration and offset, so with 400 and 200 both run for 400 ms after
		// a 200 ms delay.
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(show, offset, true, true);
		CommonHelper.addBothAndSetFillAfter(animationSet, viewFadeIn, show, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);

		animationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
	}
	
	public void transObject(View v, float f1, float f2, String type) {

		// Builds the range {f1, f2} for SpriteHelper; both trailing arguments are fixed at 500.
		SpriteHelper.animateFloat(v, type, new float[]{f1, f2}, 500, 500);
	}

}

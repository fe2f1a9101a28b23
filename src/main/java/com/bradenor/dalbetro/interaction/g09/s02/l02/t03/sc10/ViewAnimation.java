/*
 * Helpers that each run a set animation on one view: a fade with a slide, a scale about a pivot, a
 * scaleX change, and a combined scale, slide and fade. Three of the four methods make the view
 * visible before they start. No method keeps state between calls, so one instance can serve any
 * number of views.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc10;

import app.helpers.DrawHelper;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {

	public void alphaTrans(
			View v, float alpha1, float alpha2, float x1, float x2, float y1,
			float y2, int duration1, int delay1, int duration, int delay){

		AlphaAnimation alphaAnim = UiHelper.setAlphaAndNewFade(v, 1,alpha1,alpha2);
			// The fade is timed by duration1 and delay1 and the slide by duration, so the two can
			// start and end at different times. x1 to y2 are pixel offsets from the view's
			// laid-out place.
			alphaAnim.setDuration(duration1);
			alphaAnim.setStartOffset(delay1);
			alphaAnim.setFillAfter(true);
			
			TranslateAnimation translateAnim = new TranslateAnimation(x1, x2, y1, y2);
			translateAnim.setDuration(duration);

			AnimationSet ansec2 = app.helpers.ViewHelper.createDelayedAnimationSet(translateAnim,
					delay, true, true);
			android.support.v4.media.CommonHelper.addBothAndSetFillAfter(ansec2, alphaAnim,
					translateAnim, true);
			
			v.setVisibility(View.VISIBLE);
			v.startAnimation(ansec2);

	}
	
	
public void scaleObject(View f, float scale1, float scale2, float scale3, float scale4, float pivot1, float pivot2,int prviotx1,int delay){
	
	// Pivots are fractions of the view's own size: 0.5 and 0.5 scale about the centre, and 0 and 0
	// about the top-left corner. prviotx1 is the length in ms, and fill-after keeps the final
	// scale.
	Animation scale = new ScaleAnimation(scale1, scale2, scale3, scale4, Animation.RELATIVE_TO_SELF, pivot1, Animation.RELATIVE_TO_SELF, pivot2);
	scale.setDuration(prviotx1);
	scale.setStartOffset(delay);
	scale.setFillAfter(true);
	f.setVisibility(View.VISIBLE);
	f.startAnimation(scale);
 }





public  void scaleObject(View v, float scaleFactor,float scale,  int pscaleDuration, int duration) {
						// Animates scaleX only, through three evenly spaced keyframes over a fixed
						// 1000 ms. The last two values are equal, so the view reaches scale by 500
						// ms and holds it for the second half.
						ObjectAnimator scaleAnimation1 = ObjectAnimator.ofFloat(
							v, "scaleX", scaleFactor, scale, scale); 
					scaleAnimation1.setDuration(1000);
					scaleAnimation1.start();
	}


public void scaleTranslateObject(View v,  float x1,float x2,float y1, float y2, float scale1, float scale2,float scale3, float scale4
	,float pxval,float pyval,float alpha1, float alpha2, int prviotx1,int delay){
					// Scale, slide and fade all last prviotx1 ms. Scale and slide also share the
					// start offset delay, and only the scale eases in and out.
					Animation scale = new ScaleAnimation(scale1, scale2, scale3, scale4, Animation.RELATIVE_TO_SELF, pxval, Animation.RELATIVE_TO_SELF, pyval);
					scale.setDuration(prviotx1);
					scale.setStartOffset(delay);
					scale.setInterpolator(new AccelerateDecelerateInterpolator());
					Animation translate = new TranslateAnimation(x1,x2,y1,y2);
					translate.setDuration(prviotx1);
					translate.setStartOffset(delay);
					translate.setFillAfter(true);
					AlphaAnimation alpha = ViewHelper.createAlphaAnimation(alpha1,alpha2,prviotx1);
				
			AnimationSet animSet = DrawHelper.createFadeSet(alpha,delay,true,true);

			animSet.addAnimation(translate);
			animSet.addAnimation(scale);
			animSet.addAnimation(alpha);
			// Fill-after on the set keeps the view at its final scale, offset and alpha once the
			// animation ends.
			animSet.setFillAfter(true);
			v.setVisibility(View.VISIBLE);
			v.startAnimation(animSet);
			

	}


}

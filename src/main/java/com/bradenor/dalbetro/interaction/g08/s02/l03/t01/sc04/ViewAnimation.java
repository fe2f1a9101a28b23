/*
 * Stateless fade and slide helpers that share one instance across all of the sc04 steps.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc04;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {


	public void alphaanimation(View view, int AnimationTime, float a,float b, int vsibility){
		Animation aniMove = new AlphaAnimation(a, b);
		aniMove.setDuration(AnimationTime);
		// Flag 1 shows the view and flag 2 hides it before the fade starts. Any other value leaves
		// visibility unchanged.
		if(vsibility==1){
			view.setVisibility(View.VISIBLE);
		}
		else if(vsibility==2){
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(aniMove);
	}	
	
	public void leftanimation(View image, float start, float end, float datum, float newValue, int time)
	{
		
		// The offset, the 500 ms duration and the accelerate-decelerate curve are fixed here, so
		// every caller gets the same slide from the right into place.
		start=MkWidgetUtil.getDpAsPerResolutionX(100);
		TranslateAnimation slide = new TranslateAnimation(start, 0, 0, 0); 
		Interpolator interpolator = new AccelerateDecelerateInterpolator();
		slide.setInterpolator(interpolator);
		slide.setDuration(500); 
		image.setVisibility(View.VISIBLE);
		image.startAnimation(slide); 
	}

}

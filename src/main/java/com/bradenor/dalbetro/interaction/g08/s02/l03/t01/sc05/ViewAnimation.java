/*
 * Stateless fade and slide helpers shared by the sc05 timed steps. Both make the view visible or
 * invisible as needed before animating it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc05;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {


	public void alphaanimation(View view, int AnimationTime, float a,float b, int vsibility){
		Animation aniMove = new AlphaAnimation(a, b);
		aniMove.setDuration(AnimationTime);
		// Flag 1 shows the view, flag 2 hides it, and any other value leaves it unchanged.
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
		// The arguments map to fromX, toX, fromY and toY in pixels. For example, (scaled 80, 0, 0,
		// 0) moves the view horizontally from the right into its laid-out spot over time ms.
		TranslateAnimation slide = new TranslateAnimation(start, end, datum, newValue); 
		ViewHelper.applyAccelerateInterpolator(slide);
		slide.setDuration(time); 
		image.setVisibility(View.VISIBLE);
		image.startAnimation(slide); 
	}

}

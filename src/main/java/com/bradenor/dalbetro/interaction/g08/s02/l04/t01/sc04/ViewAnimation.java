/*
 * Starts fade, scale and vertical-slide animations on a view after a given delay, setting
 * visibility first where the caller asks.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc04;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation
{
	public void alphaanimation(View v, int dur, float from, float to, int state, int offset)
	{
		Animation animation1 = new AlphaAnimation(from, to); 
		animation1.setDuration(dur);
		animation1.setStartOffset(offset);
		// State 1 shows the view and state 2 hides it before the fade starts; any other value
		// leaves visibility as it is.
		if(state == 1)
		{
			v.setVisibility(0x00);
		}
		else if(state == 2)
		{
			v.setVisibility(0x04);
		}
		v.startAnimation(animation1);
	}

	public void scaleObject(View view, int offset)
	{
		// Grows the view to 120% around its top-left corner, with StyleHelper setting its 600 ms
		// timing, after offset ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f);
		StyleHelper.setDurationEaseInOut(scaleAnimation, 600L);
		scaleAnimation.setStartOffset(offset);
		
		Animation scaleAnimation1 = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
		scaleAnimation1.setDuration(600);
		scaleAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());

		Animation translate = new TranslateAnimation(0f, 0f, 0f, -40f);
		translate.setDuration(400);

		AnimationSet animations = new AnimationSet(true);
		animations.addAnimation(scaleAnimation);
		animations.addAnimation(translate);
		view.startAnimation(scaleAnimation);
	}

	public void transanimation(View v, float x1, float x2, float y1, float y2, int duration, int offset){
		// Slides translationY from 0 to y2 over 1000 ms after offset ms; the view is made visible
		// at once, so it shows during the delay.
		ObjectAnimator animation = ObjectAnimator.ofFloat(v, "translationY", 0f, y2);
		animation.setDuration(1000);
		animation.setStartDelay(offset);
		v.setVisibility(0x00);
		animation.start();
	}
}

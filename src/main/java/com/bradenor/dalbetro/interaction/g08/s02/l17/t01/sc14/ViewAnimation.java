/*
 * Stateless helpers that build a fade, scale or translate animation from their arguments, set
 * visibility and start it on the given view, with duration and start offset taken per call.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc14;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation 
{
	
	/**
	 * vis 1 shows the view and vis 2 hides it before the fade starts. Any other value leaves
	 * visibility as it is.
	 */
	public void alphaanimation(View v, int duration, float fromAlpha, float toAlpha, int vis, int delay)
	{
		Animation alphaanimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaanimation.setDuration(duration); 
		alphaanimation.setStartOffset(delay);
		if(vis==1)
		{	
			v.setVisibility(View.VISIBLE);
		}
		else if(vis==2)
		{
			v.setVisibility(View.INVISIBLE);
		}
		v.startAnimation(alphaanimation);
	}
	
	
	public void scaleObject(View v, float i, float j, float k, float l, float m, float n, int  duration, int delay)
	{
		// This six-argument form takes pivot m, n in pixels from the view's left and top edges.
		// fillAfter keeps the final scale once it ends.
		ScaleAnimation Scaleanimation = new ScaleAnimation(i, j, k, l, m, n);
		Scaleanimation.setDuration(duration); 
		Scaleanimation.setStartOffset(delay);
		Scaleanimation.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(Scaleanimation);
	}
	
	//Translation Animation
	public void transanimation(View v, final float fromX, final float toX, final float fromY, final float toY, int  duration, int delay)
	{
		// Deltas are in pixels from the view's layout position. For example, fromY −100 to toY 0
		// slides the view down into place.
		TranslateAnimation transanimation = new TranslateAnimation(fromX, toX, fromY, toY);
		transanimation.setDuration(duration); 
		ViewHelper.configureTranslateAnimation(transanimation, delay, true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(transanimation);
		

	}
}

/*
 * Wraps Android view animations so a fade, move or scale can be started on a view with one call.
 * Each method builds a fresh animation, sets its duration and start delay, adjusts visibility and
 * starts it immediately.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc15;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation

{

	public void alphaanimation(View v, int duration, float ini, float fin, int expt, int millisecond)

	{
		AlphaAnimation alphaAnimation = null;
		alphaAnimation = new AlphaAnimation(ini, fin);

		alphaAnimation.setDuration(duration);

		alphaAnimation.setStartOffset(millisecond);

		// expt 1 shows the view and 2 hides it before the fade; any other value leaves visibility
		// unchanged.
		if (expt == 1)

		{
			v.setVisibility(View.VISIBLE);
		} else if (expt == 2)

		{
			v.setVisibility(View.INVISIBLE);
		}

		v.startAnimation(alphaAnimation);
	}

	public void transanimation(View v, float ix, float fx, float iy, float fy, int duration, int sttime)

	{
		TranslateAnimation stretchAnimation = null;

		stretchAnimation = new TranslateAnimation(ix, fx, iy, fy);

		stretchAnimation.setDuration(duration);

		ViewHelper.configureTranslateAnimation(stretchAnimation,sttime,true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(stretchAnimation);

	}

	public void scaleanimation(View v, float ix, float fx, float iy, float fy, int duration, int st)

	{
		ScaleAnimation scaleAnimation = null;
		// Pivot (1, 1) relative to self is the view's bottom-right corner, so the view grows or
		// shrinks toward that corner.
		scaleAnimation = new ScaleAnimation(ix, fx, iy, fy, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
				1);

		scaleAnimation.setDuration(duration);

		DrawHelper.scaleAnimate(scaleAnimation,st,true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scaleAnimation);
	}

	public void scaleObject(View v, float ix, float fx, float iy, float fy, float pivx, float pivy, int duration,
			int millisec)

	{
		ScaleAnimation scaleAnimation = null;

		scaleAnimation = new ScaleAnimation(ix, fx, iy, fy, Animation.RELATIVE_TO_SELF, pivx,

		Animation.RELATIVE_TO_SELF, pivy);

		// Holds the end scale after the animation finishes; without it the view snaps back to its
		// layout size.
		scaleAnimation.setFillAfter(true);

		scaleAnimation.setDuration(duration);

		scaleAnimation.setStartOffset(millisec);

		v.setVisibility(View.VISIBLE);

		v.startAnimation(scaleAnimation);

	}

}

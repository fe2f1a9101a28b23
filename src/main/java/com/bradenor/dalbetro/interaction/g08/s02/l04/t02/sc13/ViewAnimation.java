/*
 * Wraps Android view animations for the screens that use it: each method builds an Animation, sets
 * its duration and start offset, and starts it on the given view. The class holds no state, so
 * calls are independent, and many can be scheduled at once with different offsets to form a
 * timeline.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc13;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {

	/**
	 * val picks the visibility set before the fade: 1 shows the view, 2 hides it, and any other
	 * value leaves it unchanged. off is the delay in ms before the fade runs.
	 */
	public void alphaanimation(final View viewOBJ, int duration, float fromalpha, float toalpha, final int val , int off) {
		Animation alphaAnimation = new AlphaAnimation(fromalpha, toalpha);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(off);
		if (val == 1) {
			viewOBJ.setVisibility(View.VISIBLE);
		} else if (val == 2) {
			viewOBJ.setVisibility(View.INVISIBLE);
		}
		viewOBJ.startAnimation(alphaAnimation);
	}

	/**
	 * Scales the view from 100% to 120% in both axes, pivoting on its top-left corner, and starts
	 * the scale after time ms.
	 */
	public void scaleObject(View experiment1, int time) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.20f, 1f, 1.20f); 
		StyleHelper.setDurationEaseInOut(scaleAnimation, 600L);
		scaleAnimation.setStartOffset(time);
		Animation scaleAnimation2 = new ScaleAnimation(1.20f, 1f, 1.20f, 1f); 
		scaleAnimation2.setDuration(600);
		scaleAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
		
		Animation animup = new TranslateAnimation(0, 0, 0, -40f);
		animup.setDuration(400);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(scaleAnimation);
		set.addAnimation(animup);
		experiment1.startAnimation(scaleAnimation);
	}

	public void transanimation(final View viewOBJ, float fromXdelta,
			float toXdelta, float fromYdelta, float toYdelta, int duration, int offset) {
		TranslateAnimation translateanimation = new TranslateAnimation(
				fromXdelta, toXdelta, fromYdelta, toYdelta);
		translateanimation.setDuration(duration);
		ViewHelper.configureTranslateAnimation(translateanimation, offset, true);
		// The view is made visible before the animation starts, so a view hidden in the layout
		// shows as it slides in.
		viewOBJ.setVisibility(View.VISIBLE);
		viewOBJ.startAnimation(translateanimation);
	}

}

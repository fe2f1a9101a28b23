/*
 * Helpers that start view animations: a fade with an optional visibility change, a scale-up, and a
 * vertical slide driven by an ObjectAnimator.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc02;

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

	/**
	 * A status of 1 makes the view visible and 2 makes it invisible before the fade starts; any
	 * other value leaves visibility unchanged. The offset delays the fade in milliseconds.
	 */
	public void alphaanimation(View view, int duration, float startAlpha, float endAlpha, int status, int offset)
	{
		AlphaAnimation fade = new AlphaAnimation(startAlpha, endAlpha);
		fade.setDuration(duration);
		fade.setStartOffset(offset);

		if(status == 1)
		{
			view.setVisibility(View.VISIBLE);
		}
		if(status == 2)
		{
			view.setVisibility(View.INVISIBLE);
		}

		view.startAnimation(fade);

	}

	/**
	 * Starts a grow from scale 1.0 to 1.2 on both axes after startOffset ms, with its timing set
	 * through StyleHelper.
	 */
	public void scaleObject(View view, int startOffset)
	{
		ScaleAnimation animGrow = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f);
		StyleHelper.setDurationEaseInOut(animGrow, 600L);
		animGrow.setStartOffset(startOffset);
		Animation animShrink = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f);
		animShrink.setDuration(600);
		animShrink.setInterpolator(new AccelerateDecelerateInterpolator());

		Animation translate = new TranslateAnimation(0, 0, 0, -40);
		translate.setDuration(400);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(animGrow);
		set.addAnimation(translate);
		view.startAnimation(animGrow);

	}

	/**
	 * Moves the view's translationY from 0 to toYDelta pixels over one second after startOffset
	 * ms, showing the view first. Because translationY is a view property, the view stays at the
	 * new position afterwards.
	 */
	public void transanimation(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, int duration, int startOffset)
	{
		ObjectAnimator mobjectclckanim1 = ObjectAnimator.ofFloat(view, "translationY", 0, toYDelta);
		mobjectclckanim1.setDuration(1000);
		mobjectclckanim1.setStartDelay(startOffset);
		view.setVisibility(View.VISIBLE);
		mobjectclckanim1.start();

	}

}

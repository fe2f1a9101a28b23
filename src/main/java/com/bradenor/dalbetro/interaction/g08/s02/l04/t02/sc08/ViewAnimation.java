/*
 * Wraps three view animations: an alpha fade that also sets the view's visibility, a scale-up, and
 * a vertical slide that ObjectAnimator drives on translationY. The class keeps no state, so one
 * instance serves any number of views.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc08;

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
	public ViewAnimation()
	{

	}

	/**
	 * The fade runs from offset to offset + duration ms after the call; visibility is set at once,
	 * so with type 2 the view ends invisible when the fade finishes. Other type values leave
	 * visibility unchanged.
	 */
	public void alphaanimation(final View v, int duration, float begin, float end, int type, int offset)
	{
		AlphaAnimation animation = new AlphaAnimation(begin, end);
		animation.setDuration(duration);

		animation.setStartOffset(offset);
		// type 1 shows the view, type 2 hides it
		if (type == 1)
		{
			v.setVisibility(View.VISIBLE);
		} else if (type == 2)
		{
			v.setVisibility(View.INVISIBLE);
		}
		v.startAnimation(animation);
	}

	/**
	 * Starts a scale from 1 to 1.2 on both axes about the view's top-left corner, after offset ms.
	 */
	public void scaleObject(final View v, int offset)
	{

		ScaleAnimation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f);
		StyleHelper.setDurationEaseInOut(scale, 600L);
		scale.setStartOffset(offset);

		Animation scaleIn = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f);
		scaleIn.setDuration(600);
		scaleIn.setInterpolator(new AccelerateDecelerateInterpolator());

		Animation translate = new TranslateAnimation(0, 0, 0, -40);
		translate.setDuration(400);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scale);
		animationSet.addAnimation(translate);

		v.startAnimation(scale);
	}

	/**
	 * Animates translationY from fromY to toY over 1000 ms after a delay of start ms, making the
	 * view visible first.
	 */
	public void transanimation(View v, float x, float y, float fromY, float toY, int duration, int start)
	{

		ObjectAnimator aniX = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);
		aniX.setDuration(1000);
		aniX.setStartDelay(start);
		v.setVisibility(View.VISIBLE);
		aniX.start();
	}
}

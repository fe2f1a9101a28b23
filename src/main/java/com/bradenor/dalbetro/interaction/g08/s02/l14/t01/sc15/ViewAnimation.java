/*
 * Builds and starts view animations on request and holds no state between calls. alphaTrans pairs
 * a fade with a move in one set, alphaanimation runs a fade alone, and scaleObject scales about a
 * pivot. alphaTrans and scaleObject always make the view visible before starting, while
 * alphaanimation sets visibility from its type argument.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc15;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation
{

	public void alphaTrans(View view, float fromAlpha, float toAlpha, float fromX, float toX, float fromY,
			float toY, int alphaDuration, int alphaOffset, int transDuration, int transOffset)
	{
		// setFillAfter keeps the final alpha once the fade ends, so a fade from 0 to 1 leaves the
		// view shown.
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(alphaDuration);
		alphaAnimation.setStartOffset(alphaOffset);
		alphaAnimation.setFillAfter(true);

		TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX,fromY, toY);
		translateAnimation.setDuration(transDuration);

		// transOffset goes only to this helper; no start offset is set on the translate itself.
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(
				translateAnimation, transOffset, true, true);

		CommonHelper.addBothAndSetFillAfter(animationSet, alphaAnimation,
				translateAnimation, true);

		// Visibility is forced before starting, so a view hidden in the layout can fade in.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);

	}

	public void alphaanimation(View view, int time, float from, float to,int type, int offset)
	{
		AlphaAnimation alphaAnimation;
		alphaAnimation = new AlphaAnimation(from, to);
		alphaAnimation.setDuration(time);
		alphaAnimation.setStartOffset(offset);
		// Type 1 shows the view, 2 hides it, and any other value leaves visibility unchanged. No
		// fill-after is set, so once the fade ends the view is drawn at its normal alpha.
		if (type == 1)
			view.setVisibility(View.VISIBLE);
		else if (type == 2)
			view.setVisibility(View.INVISIBLE);
		view.startAnimation(alphaAnimation);
	}

	public void scaleObject(View view, float fromXS, float toXS, float fromYS,
			float toYS, float pivotXValue, float pivotYValue, int duration,
			int startOffset)
	{
		// Pivots are fractions of the view's own size, so 0.5 and 0.5 scale about its centre.
		ScaleAnimation scale = new ScaleAnimation(fromXS, toXS, fromYS, toYS,
				Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		scale.setDuration(duration);
		scale.setStartOffset(startOffset);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);
	}
}

/*
 * Animation helpers: each method builds one view animation, sets its duration and start offset,
 * directly or through ViewHelper or DrawHelper, then sets the view's visibility and starts it.
 * Visibility changes happen at call time, not when the animation begins after its offset.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc09;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation
{
	public void animationSet(View view)
	{
		// Alpha 0 to 1 with 300 passed to ViewHelper, started after a 100 ms offset.
		Animation a1 = ViewHelper.createAlphaAnimation(0f, 1f, 300);
		a1.setStartOffset(100);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(a1);
	}

	// alphaanimation to show and hide object
	public void alphaanimation(View view, int duration, float fromalpha, float toalpha, int VisibleGone, int offset)
	{
		Animation alphaani = new AlphaAnimation(fromalpha, toalpha);
		alphaani.setDuration(duration);
		alphaani.setStartOffset(offset);
		// VisibleGone 1 shows and 2 hides the view before the fade; any other value leaves
		// visibility as it is. Without setFillAfter, the final alpha is not kept once the fade
		// ends.
		if (VisibleGone == 1)
			view.setVisibility(View.VISIBLE);
		else if (VisibleGone == 2)
			view.setVisibility(View.INVISIBLE);

		view.startAnimation(alphaani);
	}

	public void transanimation(View view, float from, float to, float fromtop, float totop, int duration, int offset)
	{
		TranslateAnimation transanimation = new TranslateAnimation(from, to, fromtop, totop);
		transanimation.setDuration(duration);
		// The offset and the true flag go to ViewHelper rather than being set here; deltas are in
		// pixels.
		ViewHelper.configureTranslateAnimation(transanimation, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(transanimation);
	}

	public void scale(View view, float fromx, float tox, float fromy, float toy, int duration, int offset)
	{
		// The pivot sits at the horizontal centre and top edge, so a 1.5 to 1 scale shrinks toward
		// the top centre; scaleanimation differs only by pivoting 30% down.
		ScaleAnimation scaleanimation = new ScaleAnimation(fromx, tox, fromy, toy, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		scaleanimation.setDuration(duration);
		DrawHelper.scaleAnimate(scaleanimation, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleanimation);
	}

	public void scaleanimation(View view, float fromx, float tox, float fromy, float toy, int duration, int offset)
	{
		ScaleAnimation scaleanimation = new ScaleAnimation(fromx, tox, fromy, toy, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.3f);
		scaleanimation.setDuration(duration);
		DrawHelper.scaleAnimate(scaleanimation, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleanimation);
	}

	public void crossDissolve(View view)
	{
		Animation animationFadeOut = ViewHelper.createAlphaAnimation(1.0f, 0f, 800);
		animationFadeOut.setStartOffset(100);
		Animation animationScaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animationScaleAnim.setDuration(800);
		animationScaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		animationScaleAnim.setFillAfter(true);
		// Scaling to zero about the centre and fading out run together over 800 ms; the view is
		// marked invisible right after the set starts.
		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(animationScaleAnim);
		animSet.addAnimation(animationFadeOut);
		view.startAnimation(animSet);
		view.setVisibility(View.INVISIBLE);
	}
}

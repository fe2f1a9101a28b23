/*
 * Wraps Android view animations for the menu screen: a fade, an x move through ObjectAnimator, and
 * combined alpha-plus-scale or alpha-plus-translate sets. Each call builds a fresh animation.
 * Every method except alphaAnimation sets the view VISIBLE before starting, so a view hidden as
 * INVISIBLE shows again.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {


	public void alphaAnimation(View v, float a, float b, int duration, int delay) {

		AlphaAnimation alpha = new AlphaAnimation(a, b);

		alpha.setDuration(duration);
		alpha.setStartOffset(delay);
		EditTextUtil.runAnimation(alpha, true, v, 0, alpha);
	}

	/**
	 * Animates the translationX property, so the view's real position changes and stays that way
	 * after the animator ends. x and y are the start and end x values in pixels.
	 */
	public void transObject(View v, float x, float y, int duration) {
		ObjectAnimator translate = ObjectAnimator.ofFloat(v,
				"translationX", x, y);
		v.setVisibility(View.VISIBLE);
		translate.setDuration(duration);
		translate.setStartDelay(50);
		translate.start();
	}

	/**
	 * Because of RELATIVE_TO_SELF, px and py are pivots as fractions of the view's own size: 0 is
	 * the left or top edge and 1 the right or bottom. As ints they can only name whole multiples.
	 */
	public void alphaScaleanimation(View v, float x, float y, float c, float d,
			int px, int py, float a, float b, int duration, int delay) {
		Animation animAlpha = new AlphaAnimation(a, b);

		animAlpha.setDuration(duration);

		animAlpha.setStartOffset(delay);
		animAlpha.setFillAfter(true);

		Animation animScale = new ScaleAnimation(x, y, c, d,
				Animation.RELATIVE_TO_SELF, (float) px,
				Animation.RELATIVE_TO_SELF, (float) py);
		animScale.setDuration(duration);
		animScale.setStartOffset(delay);

		animScale.setInterpolator(new AccelerateDecelerateInterpolator());
		AnimationSet animSetOne = new AnimationSet(true);
		animSetOne.addAnimation(animScale);
		animSetOne.addAnimation(animAlpha);
		animSetOne.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animSetOne);

	}

	/**
	 * The from and to values are pixel offsets from the view's laid-out position. The fade keeps
	 * its own start offset, while the translation's delay goes to ViewHelper together with the
	 * translation.
	 */
	public void alphaTrans(View v, float fromAlpha,float toAlpha, float fromx, float tox,float fromy, float toy,int alphaDuration, int alphaDelay,int transDuration, int transDelay) {
		AlphaAnimation alpha = new AlphaAnimation (fromAlpha, toAlpha);

		alpha.setDuration(alphaDuration);
		alpha.setStartOffset(alphaDelay);
		// Fill-after holds the view at toAlpha once the fade ends, instead of letting it return to
		// its original opacity.
		alpha.setFillAfter(true);
		
		
		TranslateAnimation translate = new TranslateAnimation(fromx,tox,fromy,toy);

		translate.setDuration(transDuration);		

		AnimationSet animSetOne = ViewHelper.createDelayedAnimationSet(
				translate, transDelay, true, true);
		CommonHelper.addBothAndSetFillAfter(animSetOne, alpha, translate, true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animSetOne);
		
	}
}

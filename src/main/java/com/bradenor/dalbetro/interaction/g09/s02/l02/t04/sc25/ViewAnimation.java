/*
 * Wraps the view animations this screen uses. transObject slides a view vertically, scaleObject
 * stretches it horizontally, scaleTranslateObject grows or shrinks it around a pivot, and
 * alphaTrans fades and moves it together. The methods keep no state, so one shared instance can
 * serve every panel.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc25;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {


	public void transObject(View view, float val1, float val2)
	{
		// Passes the translationY property with start val1 and end val2 to
		// SpriteHelper.animateFloat.
		SpriteHelper.animateFloat(view, "translationY" , new float[] { val1, val2 }, 500L, 100L);
	}

	/**
	 * Animates scaleX from val1 to val2 over 1000 ms, with the pivot at x = 1 pixel.
	 */
	public void scaleObject(View view, float val1, float val2, int duration, int repeatcount)
	{

		ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, "scaleX", new float[] { val1, val2 });
		view.setPivotX(1.0f);
		scaleDown.setDuration(1000);
		scaleDown.start();
	}
	
	/**
	 * The pivots are RELATIVE_TO_SELF fractions, so (0,0) is the top-left corner and (1,1) the
	 * bottom-right. The view is made VISIBLE first, so a view that was GONE shows up as it grows.
	 */
	public void scaleTranslateObject(android.view.View view,
            float fromX,
            float toX,
            float fromY,
            float toY,
            float pivotX,
            float pivotY,
            int duration,
            int startOffset){

			ScaleAnimation anim = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
			anim.setDuration(duration);
			DrawHelper.scaleAnimate(anim, startOffset, true);
			view.setVisibility(View.VISIBLE);
			view.startAnimation(anim);
	}

	/**
	 * The AlphaAnimation is set to fill after, and its start offset delays only the fade. The
	 * TranslateAnimation takes absolute pixel offsets from the view's laid-out position.
	 */
	public void alphaTrans(android.view.View view,
            float alpha1,
            float alpha2,
            float startX,
            float endX,
            float startY,
            float endY,
            int alphaDuration,
            int alphaStartOffset, int durationTrans, int delay){

		android.view.animation.AlphaAnimation alphaAnimation = UiHelper.setAlphaAndNewFade(view, 1.0f, alpha1, alpha2);
		alphaAnimation.setDuration(alphaDuration);
		alphaAnimation.setStartOffset(alphaStartOffset);
		alphaAnimation.setFillAfter(true);

		android.view.animation.TranslateAnimation transAnimation = new android.view.animation.TranslateAnimation(startX, endX, startY, endY);
		transAnimation.setDuration(durationTrans);

		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(transAnimation, delay, true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animationSet, alphaAnimation, transAnimation, true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}
}

/*
 * Wraps Android fade, scale and slide setup so callers animate a view in one call. The alpha-based
 * methods make the view VISIBLE before starting, and alphaScaleanimation and alphaTrans ask for
 * fill-after so the view keeps its end state. transObject instead animates translationX through
 * ObjectAnimator, which moves the view itself rather than only its drawing.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc07;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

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

	//ALPHA ANIMATION
		public void alphaAnimation(View view, float fromAlpha, float toAlpha, int duration, int startOffset){
			AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
			alphaAnimation.setDuration(duration);
			alphaAnimation.setStartOffset(startOffset);
			EditTextUtil.runAnimation(alphaAnimation, true, view, 0, alphaAnimation);

		}
		//ALPHA AND SCALE ANIMATION
		public void alphaScaleanimation(View v, float
				fromXScale, float toXScale, float fromYScale, float
				toYScale, int pivotPointX, int pivotPointY, float
				fromAlpha, float toAlpha, int duration, int startOffset)
		{
			AlphaAnimation alphaanimation = new AlphaAnimation(fromAlpha, toAlpha);
			alphaanimation.setDuration(duration);
			alphaanimation.setStartOffset(startOffset);
			alphaanimation.setFillAfter(true);
			// Under RELATIVE_TO_SELF the pivot is a fraction of the view's own size. Typed as int,
			// it can only be a whole fraction such as 0 or 1 (an edge), never 0.5 for the centre.
			ScaleAnimation scale = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,Animation.RELATIVE_TO_SELF, pivotPointX, Animation.RELATIVE_TO_SELF, pivotPointY);
			scale.setDuration(duration);
			scale.setStartOffset(startOffset);
			scale.setInterpolator(new AccelerateDecelerateInterpolator());
			AnimationSet AlphaScale = new AnimationSet(true);
			AlphaScale.addAnimation(scale);
			AlphaScale.addAnimation(alphaanimation);
			AlphaScale.setFillAfter(true);

			// The view is made visible first; otherwise a hidden view would not draw the fade.
			v.setVisibility(View.VISIBLE);
			v.startAnimation(AlphaScale);
		}


		//ALPHA AND TRANSLATE ANIMATION
		public void alphaTrans(View view,float fromAlpha,float toAlpha,float fromXDelta,float toXDelta, float fromYDelta,float toYDelta, int alphaDuration, int alphastartOffset, int transDuration, int transstartOffset){
			AlphaAnimation alphaAnimation=new AlphaAnimation(fromAlpha, toAlpha);
			alphaAnimation.setDuration(alphaDuration);
			alphaAnimation.setStartOffset(alphastartOffset);
			alphaAnimation.setFillAfter(true);
			// With four floats the deltas are pixel offsets from the laid-out position, which is
			// why callers pass getDpAsPerResolutionX values.
			TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
			translateAnimation.setDuration(transDuration);
			// The fade's offset is set on it directly, while the slide's offset goes to
			// ViewHelper.createDelayedAnimationSet, so fade and slide each take their own duration
			// and delay.
			AnimationSet animationButton = ViewHelper.createDelayedAnimationSet(translateAnimation, transstartOffset, true, true);
			CommonHelper.addBothAndSetFillAfter(animationButton,alphaAnimation,translateAnimation,true);

			view.setVisibility(View.VISIBLE);
			view.startAnimation(animationButton);
		}

		/**
		 * Example: transObject(v, 0, -360dp) starts 50 ms after the call and ends at 550 ms;
		 * translationX keeps the final value, unlike the view animations above.
		 */
		public void transObject(View view, float from, float to){
			ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX",from, to);
			view.setVisibility(view.VISIBLE);
			translation.setDuration(500);
			translation.setStartDelay(50);
			translation.start();
		}
}

/*
 * Offers three helpers for the timed animations on this screen. alphaTrans and
 * scaleTranslateObject each combine several view Animations into one AnimationSet. Both make the
 * target VISIBLE first and keep the final state with fill-after, so a fade to 0 leaves the view
 * hidden. transObject instead animates the view's translationX between two values.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc03;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;


public class ViewAnimation 
{
	/**
	 * The alpha timing comes from duration1 and startOffset1. The translation uses duration2, and
	 * the whole set is delayed through startOffset2, so the fade and the move can be scheduled
	 * independently.
	 */
	public void alphaTrans(View image,float alpha1,float alpha2,float translateX1,float translateX2,
			float translateY1,float translateY2,int duration1,int startOffset1,int duration2,int startOffset2)
	{
		AlphaAnimation alpha = UiHelper.setAlphaAndNewFade(image, 1, alpha1, alpha2);
		alpha.setDuration(duration1);
		alpha.setStartOffset(startOffset1);
		alpha.setFillAfter(true);
		
		TranslateAnimation translate = new TranslateAnimation(translateX1, translateX2, translateY1, translateY2);
		translate.setDuration(duration2);
		
		AnimationSet set =  ViewHelper.createDelayedAnimationSet(translate, startOffset2, true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(set, alpha, translate, true);
		
		// Views start the animation visible even if the layout left them hidden, so fade-ins with
		// alpha1 of 0 still show.
		image.setVisibility(View.VISIBLE);
		image.startAnimation(set);
	}
	
	public void scaleTranslateObject(View object, float translateX1, float translateX2, float translateY1, float translateY2,
			float scaleX1, float scaleX2,float scaleY1, float scaleY2,float scalePivotX,float scalePivotY,
			float alpha1, float alpha2,
			int durationScale,int durationMove)
	{
		// Scale Animation
		ScaleAnimation scale = new ScaleAnimation(scaleX1, scaleX2, scaleY1, scaleY2, ScaleAnimation.RELATIVE_TO_SELF, scalePivotX, ScaleAnimation.RELATIVE_TO_SELF, scalePivotY);
		// The pivots are fractions of the view's own size, so 0,0 grows from the top-left corner.
		// durationMove acts as the start delay here, and durationScale as the length.
		scale.setDuration(durationScale);
		scale.setStartOffset(durationMove);
		scale.setInterpolator(new AccelerateDecelerateInterpolator());

		// Translation Animation
		TranslateAnimation translate = new TranslateAnimation(translateX1, translateX2, translateY1, translateY2);
		// The translation shares the scale's length and delay, so moving and scaling run together.
		translate.setDuration(durationScale);
		translate.setStartOffset(durationMove);
		translate.setFillAfter(true);

		// Fade Animation
		AlphaAnimation alpha = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(alpha1, alpha2, durationScale);
		// The fade set also receives durationMove, so the fade lines up with the scale and the
		// translation.
		AnimationSet s = DrawHelper.createFadeSet(alpha, durationMove, true, true);
		s.addAnimation(translate);
		s.addAnimation(scale);
		s.addAnimation(alpha);
		s.setFillAfter(true);

		object.setVisibility(View.VISIBLE);
		object.startAnimation(s);
	}
	
	public void transObject(View target,float distX1,float distX2)
	{
		// CustomView passes 0 and the -496 dp offset in one order to slide the panel out, and in
		// the reverse order to bring it back.
		SpriteHelper.animateFloat(target, "translationX", new float[]{distX1, distX2}, 400,50);
	}
}

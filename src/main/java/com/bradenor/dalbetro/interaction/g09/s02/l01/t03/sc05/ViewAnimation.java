/*
 * Builds combined animations and starts them on a view, making the view visible first so that
 * hidden views appear. alphaTrans pairs a fade with a translation and hands the translation to
 * ViewHelper and CommonHelper to delay it and combine it with the fade. alphaScaleanimation pairs
 * a fade with a scale, giving both the same duration and delay. Both methods set fill-after on the
 * alpha part and on the animation they start, so views keep their end state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t03.sc05;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	
	
	/**
	 * Argument order: alpha from and to, X offset from and to, Y offset from and to, then alpha
	 * duration and delay, then translate duration and delay. All times are in milliseconds, and
	 * the offsets are absolute pixel deltas from the view's laid-out position.
	 */
	public void alphaTrans(View view, float alphaStartOffSet, float alphaEndOffSet, float TransStructOffSetX, float TransEndOffSetX, float TransStartOffSetY, float TransEndOffSetY, int alphaDuration, int alphaStartTime, int TransDuration, int TransStartTime) {
		
		AlphaAnimation alpha = new AlphaAnimation(alphaStartOffSet, alphaEndOffSet);
		alpha.setDuration(alphaDuration); 
		alpha.setStartOffset(alphaStartTime);
		alpha.setFillAfter(true);
		
	    // The four-float TranslateAnimation constructor takes absolute pixel deltas, so callers
	    // convert from dp before passing values in.
	    TranslateAnimation trans = new TranslateAnimation(TransStructOffSetX, TransEndOffSetX,
	    		TransStartOffSetY, TransEndOffSetY);
	    trans.setDuration(TransDuration);
        AnimationSet transAnimDelayed = ViewHelper.createDelayedAnimationSet(trans, TransStartTime, true,
				true);
		CommonHelper.addBothAndSetFillAfter(transAnimDelayed, alpha, trans, true);
		
		// The view is made visible before the animation starts, so views hidden in the layout can
		// fade in.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(transAnimDelayed);
		
	}
	
	
	/**
	 * Despite their names, the first four floats are scale factors. Pvtx and Pvty are fractions of
	 * the view's own size: 0 is the left or top edge and 1 is the right or bottom edge.
	 */
	public void alphaScaleanimation(View view, float TransStructOffSetX, float TransEndOffSetX, float TransStartOffSetY, float TransEndOffSetY,final int Pvtx,final int Pvty, float AlphaStructOffSet, float AlphaEndOffSet,final int Time, final int startTime){
		AlphaAnimation alpha = new AlphaAnimation(AlphaStructOffSet, AlphaEndOffSet);		
		alpha.setDuration(Time);
		alpha.setStartOffset(startTime);
		alpha.setFillAfter(true);
		
		ScaleAnimation btnanim = new ScaleAnimation(TransStructOffSetX, TransEndOffSetX,TransStartOffSetY, TransEndOffSetY,Animation.RELATIVE_TO_SELF,Pvtx,Animation.RELATIVE_TO_SELF,Pvty);
		btnanim.setDuration(Time);
		btnanim.setStartOffset(startTime);	
		btnanim.setInterpolator(new AccelerateDecelerateInterpolator());

		
		
		// Passing true makes the set share one interpolator across its children, and the set
		// carries the fill-after flag for the combined animation.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(btnanim);
		animationSet.addAnimation(alpha);
		animationSet.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}
	

}

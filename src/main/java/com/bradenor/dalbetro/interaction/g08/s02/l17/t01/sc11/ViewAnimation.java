/*
 * Wraps the platform view animations into single calls that each set a view's visibility and then
 * start one animation or animation set on it. Timing comes only from duration and start offset, so
 * a caller can schedule a whole sequence at once. Calling startAnimation on a view replaces any
 * animation already running on it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc11;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	/**
	 * bit 1 makes the view visible before a fade-in. bit 2 hides the view, which stays hidden once
	 * a fade-out ends, because a view with a running animation is still drawn until the animation
	 * finishes. Any other value leaves visibility alone; x is the start offset in ms.
	 */
	public void alphaanimation(View v, int frmDuration, float frmAlpha, float toAlpha, int bit, int x) {
		Animation alpha = new AlphaAnimation(frmAlpha, toAlpha);
		alpha.setDuration(frmDuration);
		alpha.setStartOffset(x);
		if (bit == 1) {
			v.setVisibility(View.VISIBLE);
		} else if (bit == 2) {
			v.setVisibility(View.INVISIBLE);
		}
		v.startAnimation(alpha);
	}

	/**
	 * Alpha and translation keep their own durations and offsets inside one set that shares the
	 * set's interpolator. The deltas are pixels measured from the layout position.
	 */
	public void alphaTrans(View v, float frmAlpha, float toAlpha, float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, int alpDuration, int alpOffSet, int duration, int startOffSet) {

		Animation alpha = new AlphaAnimation(frmAlpha, toAlpha);

		alpha.setDuration(alpDuration);
		alpha.setStartOffset(alpOffSet);
		Animation trans = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		trans.setDuration(duration);
		trans.setStartOffset(startOffSet);
		 
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(trans);
		  
		 v.setVisibility(View.VISIBLE);
		 v.startAnimation(animationSet);

	}

	public void scaleObject(View v, float fromX, float toX, float fromY, float toY, float pivotX, float toPY,
			int duration, int startOffset) {
		// Pivots are fractions of the view's own size, so (0, 0) is the top-left corner and (1, 1)
		// the bottom-right corner.
		Animation scaleObj = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, toPY);
		scaleObj.setDuration(duration);
		scaleObj.setStartOffset(startOffset);
		 v.setVisibility(View.VISIBLE);
		v.startAnimation(scaleObj);
	}
	
	public void scaleTrans(View v, float fromX, float toX, float fromY, float toY, float pivotX, float toPY,float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			int durationScale, int startOffset, int durationTrans,int offset) {
		Animation scaleObj = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, toPY);
		scaleObj.setDuration(durationScale);
		scaleObj.setStartOffset(startOffset);
		 
		
		TranslateAnimation trans= new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		trans.setDuration(durationTrans);
		// The translation gets its duration here and goes, together with offset, into a set built
		// by ViewHelper; the scale then joins that set with its own start offset.
		AnimationSet animationSet=ViewHelper.createDelayedAnimationSet(trans, offset, true, false);
		
		animationSet.addAnimation(scaleObj);
		animationSet.addAnimation(trans);
		 // fillAfter keeps the final scale and position after the set ends.
		 animationSet.setFillAfter(true); 
		 v.setVisibility(View.VISIBLE);
		v.startAnimation(animationSet);
	}
}

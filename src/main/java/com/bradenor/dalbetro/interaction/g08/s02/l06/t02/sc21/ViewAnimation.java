/*
 * Wraps Android view animations for the card screen. Each method builds one animation or set from
 * its arguments, adjusts the view's visibility and starts it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc21;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	
	public int number = 0;
	
	/**
	 * Offsets are absolute pixels from the laid-out position, and fill-after keeps the view at the
	 * end offset.
	 */
	public void Trans(View viewObj, float xFrom, float xTo, float yFrom, float yTo, int time, int delay) {
        Animation anim = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        anim.setDuration(time);
        anim.setStartOffset(delay);
        anim.setFillAfter(true);
        viewObj.setVisibility(View.VISIBLE);
        viewObj.startAnimation(anim);
    }
	
	/**
	 * Alpha and translation get separate durations and offsets. With no fill-after, the view drops
	 * all transforms when the set ends, which matches only callers that finish at alpha 1 and zero
	 * offsets, as CustomView does.
	 */
	public void alphaTrans(View viewObj, float alphaFrom, float alphaTo, float xFrom, float xTo, float yFrom, float yTo, int time, int delay, int t2, int delay2) {
        Animation alpha = new AlphaAnimation(alphaFrom, alphaTo);
        alpha.setDuration(time);
        alpha.setStartOffset(delay);

        Animation translate = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        translate.setDuration(t2);
        translate.setStartOffset(delay2);
        // Passing true makes both children use the set's interpolator.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(alpha);
        animSet.addAnimation(translate);
        viewObj.setVisibility(View.VISIBLE);
        viewObj.startAnimation(animSet);
    }
	
	public void alphaanimation(View viewObj,int time,float from,float to,int set,int delay)
	{
		Animation anim = new AlphaAnimation(from, to);
		anim.setDuration(time);
		anim.setStartOffset(delay);
		// Flag 1 shows the view and 2 hides it, so a fade-out ends hidden once the animation
		// finishes, since it has no fill-after; other values leave visibility unchanged.
		if(set == 1)
			viewObj.setVisibility(View.VISIBLE);
		else if(set == 2)
			viewObj.setVisibility(View.INVISIBLE);
		viewObj.startAnimation(anim);
	}
	
	public void scaleObject(View view, float xFrom, float xTo,
			float yFrom, float yTo,float value1,float value2, int time,
			int delay) {
		// Pivots are fractions of the view's own size, so 0.5f, 0.5f scales about the centre.
		// Without fill-after, an end scale other than 1 snaps back when the animation ends.
		Animation anim = new ScaleAnimation(xFrom, xTo, yFrom, yTo,
				Animation.RELATIVE_TO_SELF, value1, Animation.RELATIVE_TO_SELF,
				value2);
		anim.setDuration(time);
		anim.setStartOffset(delay);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}
	

}

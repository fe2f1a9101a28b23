/*
 * Stateless helpers that build Android view animations and start them at once on the given view,
 * making it visible first. Timing comes from start offsets in milliseconds, counted from the call.
 * This lets a screen queue its whole timeline from its constructor. Because fillAfter is not set,
 * each view returns to its laid-out state once its animation ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc04;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {

	public ViewAnimation() {
		
	}
	
	/**
	 * Pivots are fractions of the view's own size (RELATIVE_TO_SELF), so 0.5 is its centre. During
	 * the start offset the view shows the starting scale, which keeps a line at Y scale 0 hidden
	 * until it grows.
	 */
	public void scaleObject(View view, float fromXCor, float toXCor, 
			float fromYCor, float toYCor, float PivotX, float PivotY, int duration, int starttime) {
		Animation scale = new ScaleAnimation(fromXCor, toXCor, fromYCor, toYCor,
				Animation.RELATIVE_TO_SELF, PivotX, Animation.RELATIVE_TO_SELF,
				PivotY);
		scale.setDuration(duration);
		scale.setStartOffset(starttime);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);
	}
	
	/**
	 * Offsets are in pixels. The start offset is applied through
	 * ViewHelper.configureTranslateAnimation rather than set here.
	 */
	public void transanimation(View view,float fromx,float tox,float fromy,float toy,int duration,int offset ){
		TranslateAnimation trans=new TranslateAnimation(fromx, tox, fromy, toy);
		trans.setDuration(duration);
		ViewHelper.configureTranslateAnimation(trans, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(trans);		
	}
	
	/**
	 * Shares one interpolator via AnimationSet(true), but each child keeps its own offset and
	 * duration. A label can therefore start fading at 10000 ms and start sliding at 10400 ms.
	 */
	public void alphaTrans(View view, float start,float end,float startX,float endX,float startY,float endY, int alphaDuration,int alphaStartTime,
			int duration,int starttime) 
	{
		Animation alpha = new AlphaAnimation(start, end);
		alpha.setDuration(alphaDuration);
		alpha.setStartOffset(alphaStartTime);
		
		Animation trans=new TranslateAnimation(startX, endX, startY, endY);
		trans.setDuration(duration);
		trans.setStartOffset(starttime);
		
		AnimationSet as=new AnimationSet(true);
		as.addAnimation(alpha);
		as.addAnimation(trans);
		view.setVisibility(View.VISIBLE);
		
		view.startAnimation(as);
	}
	
	/**
	 * With what 1 the view is shown and with 2 it is hidden; any other value leaves visibility
	 * unchanged. An INVISIBLE view is still drawn while its animation runs, so mode 2 with a
	 * fade-out ends hidden rather than snapping back.
	 */
	public void alphaanimation(View view, int alphaDuration, float startValue, float endValue, int what, int starttime) {
		Animation alpha = new AlphaAnimation(startValue, endValue);
		alpha.setDuration(alphaDuration);
		alpha.setStartOffset(starttime);
		if (what == 1) 
			view.setVisibility(View.VISIBLE);
		else if (what == 2)
			view.setVisibility(View.INVISIBLE);
		view.startAnimation(alpha); 
	}

}

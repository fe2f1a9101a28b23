/*
 * Bundles the animation patterns the screens use: a combined fade and slide, a plain fade with an
 * optional visibility change, and a scale about a pivot. Each method builds a fresh animation,
 * sets its duration and start offset, and starts it at once on the given view. None sets
 * fill-after, so the view is drawn with its own properties when the animation ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc02;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public void alphaTrans(View v, float atFromAlpha, float atToAlpha, float atFromXDelta, float atToXDelta, float atFromYDelta,
			float atToYDelta,  int atDuration, int atOffset , int trDuration, int trOffset ){
		Animation al = new AlphaAnimation(atFromAlpha, atToAlpha);
		al.setDuration(atDuration);
		al.setStartOffset(atOffset);
		// Deltas are in pixels relative to the view's laid-out position.
		Animation tr = new TranslateAnimation(atFromXDelta, atToXDelta, atFromYDelta, atToYDelta);
        tr.setDuration(trDuration);
        tr.setStartOffset(trOffset);
        // true shares the set's interpolator with both children. Each child keeps its own duration
        // and offset, so fade and slide can start at different times.
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(al);
		as.addAnimation(tr);
		// Made visible first so a view hidden in the layout shows while it animates in.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(as);
	}
	
	public void alphaanimation(View v , int duration, float startAlpha, float endAlpha, int status, int offset){
		Animation aa = new AlphaAnimation(startAlpha, endAlpha);
		aa.setDuration(duration);
		aa.setStartOffset(offset);
		// status 1 shows the view and 2 hides it before the fade starts; any other value leaves
		// visibility unchanged.
		if(status==1)
			v.setVisibility(View.VISIBLE);
		else if(status==2)
			v.setVisibility(View.INVISIBLE);
		v.startAnimation(aa);
	}
	public void scaleObject(View view, float sfx,float efx, float sfy, float efy, float pvx, float pvy, int dur, int offs) {

        // Pivots are fractions of the view's own size, so 0.5, 0.5 scales about its centre.
        ScaleAnimation sa = new ScaleAnimation(
        						sfx, efx,
        						sfy, efy,
        						Animation.RELATIVE_TO_SELF, pvx,
        						Animation.RELATIVE_TO_SELF, pvy
        					);
        sa.setDuration(dur);
        sa.setStartOffset(offs);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(sa);     
    }
}

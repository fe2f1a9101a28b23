/*
 * Stateless helpers that each build an Android view animation from their arguments, set its
 * duration and start offset, and start it on the given view. Trans chains a second translation
 * when the first ends. alphaTrans runs a fade and a move together in one AnimationSet.
 * alphaanimation sets visibility from a code, and scaleObject scales around a pivot relative to
 * the view's own size. No fields are held, so one instance can serve every view on a screen.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc13;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation 
{
	/**
	 * The first translation uses the first four deltas, duration and offset. When it ends, a fixed
	 * 500 ms translation from the second four deltas starts. For example, 0→100 then 100→0 moves
	 * out and back.
	 */
	public void Trans(final View v, final float fromXDelta, final float toXDelta, final  float fromYDelta, final float toYDelta, final float fromXDelta1, final float toXDelta1, final float fromYDelta1, final float toYDelta1,int  duration,int offset)
	{
		TranslateAnimation transanimation = new TranslateAnimation(fromXDelta, toXDelta,fromYDelta, toYDelta);
		transanimation.setDuration(duration); 
		transanimation.setStartOffset(offset);
		// fillAfter keeps the view at the first move's end position until the second translation
		// replaces it.
		transanimation.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(transanimation);
		transanimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				TranslateAnimation transanimation1 = new TranslateAnimation(fromXDelta1, toXDelta1,fromYDelta1, toYDelta1);
				transanimation1.setDuration(500); 
				transanimation1.setFillAfter(true);
				v.startAnimation(transanimation1);
			}
		});
		

	}
	
	
	/**
	 * The fade uses duration and delay, and the move uses duration1 and delay1, so the two can be
	 * staggered. For example, fade 0–500 ms while moving 200–700 ms. AnimationSet(true) makes both
	 * share the set's interpolator.
	 */
	public void alphaTrans(View v,final float fromAlpha,final float toAlpha,final  float fromXDelta, final float toXDelta, final float fromYDelta, final float toYDelta,int  duration,int delay,int duration1,int delay1)
	{
		Animation alphaanimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaanimation.setDuration(duration); 
		alphaanimation.setStartOffset(delay);
		
		
		TranslateAnimation transanimation = new TranslateAnimation(fromXDelta, toXDelta,fromYDelta, toYDelta);
		transanimation.setDuration(duration1); 
		transanimation.setStartOffset(delay1);
		
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alphaanimation);
		animationSet.addAnimation(transanimation);
		
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animationSet);
	}
	
	/**
	 * vis 1 makes the view VISIBLE and vis 2 makes it INVISIBLE before the fade starts. Any other
	 * value leaves visibility unchanged. No fillAfter is set.
	 */
	public void alphaanimation(View v, int duration, float fromAlpha, float toAlpha, int vis, int delay)
	{
		Animation alphaanimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaanimation.setDuration(duration); 
		alphaanimation.setStartOffset(delay);
		if(vis==1)
		{	
			v.setVisibility(View.VISIBLE);
		}
		else if(vis==2)
		{
			v.setVisibility(View.INVISIBLE);
		}
		v.startAnimation(alphaanimation);
	}
	
	
	/**
	 * i→j is the X scale and k→l the Y scale. m and n are pivots as fractions of the view's own
	 * width and height, so 0.5, 0.5 is its centre. o is the duration and p the offset. Without
	 * fillAfter the view returns to its normal size afterwards.
	 */
	public void scaleObject(View v, float i, float j,
			float k, float l, float m, float n, int o,
			int p) {
		ScaleAnimation Scaleanimation = new ScaleAnimation(i,  j, k, l, Animation.RELATIVE_TO_SELF, m,Animation.RELATIVE_TO_SELF,n);
		Scaleanimation.setDuration(o); 
		Scaleanimation.setStartOffset(p);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(Scaleanimation);
		
	}
}

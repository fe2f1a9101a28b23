/*
 * Builds Android view animations (translate, fade, scale) and starts them on a given view, each
 * with a fresh Animation timed by the caller's duration and start offset in milliseconds.
 * CustomView in this package uses Trans to slide its tables and alphaanimation to fade one in. The
 * methods keep no shared state, and starting a new animation on a view replaces the one running
 * there.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc19;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public int number = 0;

	/**
	 * Offsets are ABSOLUTE pixels from the view's layout position. With fromXDelta 500 and
	 * toXDelta 0, the view starts 500 px right of its place and ends on it. Fill-after keeps the
	 * final offset drawn, but touch bounds do not move.
	 */
	public void Trans(View view, float fromXDelta, float toXDelta,

			final float fromYDelta, float toYDelta, int duration, int delay) {

		Animation transment = new TranslateAnimation(
				Animation.ABSOLUTE,fromXDelta,
				Animation.ABSOLUTE,toXDelta,
				Animation.ABSOLUTE,fromYDelta,
				Animation.ABSOLUTE,toYDelta);
				transment.setDuration(duration);
		        transment.setStartOffset(delay);
				transment.setFillAfter(true);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(transment);
	}

	public void alphaanimation(final View view, int dur, float from,
			float to, int option, int delay) {

		Animation anim = new AlphaAnimation(from, to);
		anim.setDuration(dur);
		anim.setStartOffset(delay);
		// Option 1 makes the view VISIBLE and 2 makes it INVISIBLE before the fade, and any other
		// value keeps its visibility. Without fill-after, the faded alpha is dropped when the
		// animation ends.
		if (option == 1) {
			view.setVisibility(View.VISIBLE);
		} else if (option == 2) {
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(anim);
	}

	public void scaleObject(final View view, float fromXScale, float toXScale,
			float fromYScale, float toYScale, float pivotXScale,
			float pivotYScale, int duration, int delay) {

		// RELATIVE_TO_SELF makes the pivots fractions of the view's size, e.g. 0.5, 0.5 for its
		// centre. No fill-after is set, so the scale is dropped at the end.
		Animation scale = new ScaleAnimation(fromXScale, toXScale,
				fromYScale, toYScale, Animation.RELATIVE_TO_SELF,
				pivotXScale, Animation.RELATIVE_TO_SELF, pivotYScale);
				scale.setDuration(duration);
				scale.setStartOffset(delay);
				
				view.setVisibility(View.VISIBLE);

				view.startAnimation(scale);
	
	}

	public void scaleObject(final View view, int duration, int delay) {

		

	}
	
	/**
	 * Runs each pass for duration ms with no start offset. With fill-after off, each cycle begins
	 * again at the from offsets.
	 */
	public void transloop(final View view, final float fromXDelta, float toXDelta,

			final float fromYDelta, float toYDelta, final int duration, int delay) {

		final Animation transment = new TranslateAnimation(
				Animation.ABSOLUTE,fromXDelta,
				Animation.ABSOLUTE,toXDelta,
				Animation.ABSOLUTE,fromYDelta,
				Animation.ABSOLUTE,toYDelta);
				transment.setDuration(duration);
		
				view.setVisibility(View.VISIBLE);
				view.startAnimation(transment);
				// Restart the same animation every time it ends
				transment.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
		
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
								
					}
					public void onAnimationEnd(Animation animation) {
					
					view.startAnimation(transment);
							
					}
				});
	}

	
}

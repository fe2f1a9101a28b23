/*
 * Builds Android view animations (translate, fade, scale) and starts them on a view passed in,
 * with each call making a new Animation timed by the caller's duration and start offset in
 * milliseconds. The methods share no state, and a later call on the same view replaces whatever
 * animation is running there. Translate and scale calls make the view VISIBLE first so that a
 * hidden view shows while it moves.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc17;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public int number = 0;

	/**
	 * Deltas are ABSOLUTE pixel offsets from the view's laid-out position, so fromXDelta 500 to
	 * toXDelta 0 slides the view in to its place. Fill-after keeps the end offset drawn, but the
	 * layout bounds stay where they were.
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
		// Option 1 shows the view and 2 hides it before the fade, and any other value leaves
		// visibility as it is. Fill-after is not set, so the view drops back to its own alpha when
		// the fade ends.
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

		// Pivots are fractions of the view's own size, so 0.5, 0.5 scales about its centre. The
		// view snaps back to normal size afterwards because fill-after is not set.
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
	 * Each pass runs for duration ms with no start offset. Fill-after is off, so the view jumps
	 * back to the from offsets at the start of each cycle.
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

/*
 * Builds a view animation, sets the view's visibility and starts the animation on it; the screen
 * in this package uses these helpers for fades and horizontal balloon slides.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc09;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	
	/**
	 * vis picks the visibility set before starting: 1 shows the view, 2 hides it, and any other
	 * value leaves it unchanged. No fill-after is set, so when the fade ends the view returns to
	 * its own alpha.
	 */
	public void alphaanimation(View view,int duration, float from,float to, int vis){
		Animation alp = new AlphaAnimation(from, to);
		alp.setDuration(duration);
		if(vis==1){
			view.setVisibility(View.VISIBLE);
		}else if (vis==2){
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(alp);

	}
	
	/**
	 * Pulses the view: it grows from 1 to 1.2 in both axes over 500, and when that ends a second
	 * animation shrinks it from 1.2 back to 1. Both keep their end state, and this ScaleAnimation
	 * form scales about the top-left corner.
	 */
	public void scaleObject(final View view){
		Animation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f);
		scale.setDuration(500);
		
		scale.setInterpolator(new AccelerateDecelerateInterpolator());
		scale.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);
		scale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Animation scale = new ScaleAnimation(1.2f,1f,1.2f,1f);
				scale.setDuration(500);

				scale.setInterpolator(new AccelerateDecelerateInterpolator());
				scale.setFillAfter(true);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(scale);
	            	
			}
		});

	
	}
	public void scaleanimation(View view,float initialX,float finalX,float initialY,float finalY,int duration){
		
		// A pivot at RELATIVE_TO_SELF 1, 1 makes the view scale about its bottom-right corner.
		Animation scale = new ScaleAnimation(initialX,finalX,initialY,finalY,Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,1f);
		scale.setDuration(duration);
		scale.setInterpolator(new AccelerateDecelerateInterpolator());
		scale.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);

	}

	public void transanimation(View view,float intialx,float finalx,float initialy,float finaly,int duration){
		
		// The offsets are relative to the laid-out position. setFillAfter keeps the view drawn at
		// finalx, finaly afterwards, though its layout position does not move.
		Animation transrate = new TranslateAnimation(intialx, finalx,initialy, finaly);
		transrate.setDuration(duration);
		transrate.setInterpolator(new AccelerateDecelerateInterpolator());
		transrate.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(transrate);

	}
}

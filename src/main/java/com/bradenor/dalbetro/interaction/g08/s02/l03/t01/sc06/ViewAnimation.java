/*
 * Plays one-shot view animations: a fade between two alpha values, and a 600 ms scale-in from zero
 * to full size.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc06;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ViewAnimation {

	public void alphaanimation( View view, int duration, float from, float to, int state){
		
		
		AlphaAnimation anim= new AlphaAnimation(from, to);
		anim.setDuration(duration);
		// State 1 shows the view and 2 hides it before fading; any other value keeps its
		// visibility.
		if(state==1){
			view.setVisibility(View.VISIBLE);
		}else if(state==2){
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(anim);
		

	}
	
	public void scaleAnim( View view,  int visibility){
		Animation anim= new ScaleAnimation(0f, 1f, 0f, 1f);
		anim.setDuration(600);
		if(visibility==1){
			view.setVisibility(View.VISIBLE);
			view.startAnimation(anim);
		}
		
		
	}
	
}

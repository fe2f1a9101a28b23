/*
 * Offers one helper that runs an alpha animation on a view, optionally setting the view's
 * visibility first.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc04;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimation{

	public ViewAnimation() {
	
	}
	
	/**
	 * visible 1 makes the view VISIBLE and 2 makes it INVISIBLE before the start; any other value
	 * leaves visibility alone. offset delays the start by that many milliseconds.
	 */
	public void alphaanimation(final View view,int duration,float fromalpha,float toAlpha,int visible,int offset){
		Animation anim=new AlphaAnimation(fromalpha,toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		if(visible==1){
		view.setVisibility(View.VISIBLE);
		}
		else if(visible==2){
			view.setVisibility(View.INVISIBLE);
		}
		
		view.startAnimation(anim);
		
	}
	
	

}

/*
 * Creates a fresh fade, slide or vertical-grow animation per call and starts it on the given view,
 * setting visibility first.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc11;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {

	
	
	/**
	 * op 1 shows and op 2 hides the view before fading; any other value leaves visibility alone.
	 */
	public void alphaanimation(View v,int duration,float from,float to, int op){
		Animation anim1 = new AlphaAnimation(from,to);
		anim1.setDuration(duration);
		if(op == 1)
			v.setVisibility(View.VISIBLE);
		else if(op == 2)
			v.setVisibility(View.INVISIBLE);
		
		v.startAnimation(anim1);
	}
	
	public void leftanimation(View v,float x,float x1,float y,float y1,int duration){
		
		TranslateAnimation anim = new TranslateAnimation(x,x1,y,y1);
		anim.setInterpolator(new AccelerateDecelerateInterpolator() );
		anim.setFillAfter(true);
		anim.setDuration(duration);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anim);
	
	}

	/**
	 * Without a pivot, Y scales from 0 to 1 about the top edge, so the view grows downward;
	 * nothing happens unless op is 1.
	 */
	public void scaleAnim(View img, int op) {
		Animation anim = new ScaleAnimation(1f, 1f, 0f, 1f);
		anim.setDuration(600);
		if (op == 1) {
			img.setVisibility(View.VISIBLE);
			img.startAnimation(anim);
		}
	}
}

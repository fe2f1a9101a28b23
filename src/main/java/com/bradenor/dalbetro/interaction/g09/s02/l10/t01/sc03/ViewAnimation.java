/*
 * Two small animation helpers: a view-based scale and a property-based translate.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc03;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ViewAnimation{
	
	/* Scale Object */
	
		public void scaleObject(View view,float fromScaleX, float toScaleX,float fromScaleY, float toScaleY, float pivotX, float pivotY, int duration, int delay){
			// Pivot type 1 is relative to the view itself, so a pivotX of 0.5 means its horizontal
			// centre; fillAfter keeps the final scale drawn.
			Animation scale = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY, 1, pivotX, 1, pivotY);
			scale.setDuration(duration);
			scale.setStartOffset(delay);
			scale.setFillAfter(true);
			view.startAnimation(scale);
		
	}
	
	/* Translate Object */
		public void transObject(View view,float start, float stop, String direction, int duration){
			// direction names the animated property, such as translationX, and the animator
			// changes that real property.
			ObjectAnimator trans=ObjectAnimator.ofFloat(view, direction, start, stop);
			trans.setDuration(duration);
			trans.start();
		
	}
}

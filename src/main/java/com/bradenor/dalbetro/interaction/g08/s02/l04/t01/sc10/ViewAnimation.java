/*
 * Builds view animations on demand: each method makes a new Animation, applies timing and a start
 * delay, adjusts visibility where asked and starts it on the given view. No state is kept between
 * calls. CustomView uses alphaanimation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc10;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation  {
   /**
    * flag 1 forces VISIBLE and flag 2 forces INVISIBLE before starting; any other value leaves
    * visibility alone. Fill-after keeps endval once the fade ends, so 0f to 1f leaves the view
    * opaque.
    */
   public void alphaanimation(View view, int duration,float startval,float endval,int flag,int offset){
	   Animation anim = new AlphaAnimation(startval, endval);
	   anim.setDuration(duration);
	   anim.setFillAfter(true);
	   anim.setStartOffset(offset);
	   if(flag==0x0001){
		   view.setVisibility(View.VISIBLE);
	   }
	   else if(flag==0x0002){
		   view.setVisibility(View.INVISIBLE);
	   }
	   view.startAnimation(anim);
   }
   
   public void scaleObject(View view,int offset){
	   AnimationSet set;
	   // No pivot is given, so the view grows from 1 to 1.2 times about its top-left corner. Only
	   // this step is started on the view.
	   ScaleAnimation scaleup =  new ScaleAnimation(1,(float) 1.2,1,(float) 1.2);
	   StyleHelper.setDurationEaseInOut(scaleup, 600L);
	   scaleup.setStartOffset(offset);
	  
	   ScaleAnimation scalefirststateagain =  new ScaleAnimation((float) 1.2,1,(float) 1.2,1);
	   scalefirststateagain.setDuration(600);
	   scalefirststateagain.setInterpolator(new AccelerateDecelerateInterpolator());
	   
	   TranslateAnimation lefttoright = new TranslateAnimation(0, 0, 0, -40);
	   lefttoright.setDuration(400);
	   
	   set = new AnimationSet(true);
	   set.addAnimation(scaleup);
	   set.addAnimation(lefttoright);
	   
	   view.startAnimation(scaleup);
   }
   
   public void transanimation(View view,float xfrom, float xto,float yfrom,float yto,int setduration ,int offset){
		TranslateAnimation tranAnimation = new TranslateAnimation(xfrom, xto, yfrom, yto);
		tranAnimation.setDuration(setduration);
		ViewHelper.configureTranslateAnimation(tranAnimation, offset, true);
		// Made visible before starting, so a hidden view appears as it slides from the
		// from-coordinates to the to-coordinates.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(tranAnimation);
   }
}

/*
 * Provides the same kind of animation helpers, but each one takes a start offset, so a caller can
 * queue several animations at once and have them begin at staggered times.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc10;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	
	/**
	 * Only this method sets the start offset itself. The scale and translate helpers pass the
	 * offset and a true flag to DrawHelper.scaleAnimate or ViewHelper.configureTranslateAnimation
	 * instead, so their timing and fill behaviour depend on those helpers.
	 */
	public void alphaanimation(View view,int duration, float from,float to, int vis, int offSet){
		Animation alp = new AlphaAnimation(from, to);
		alp.setDuration(duration);
		alp.setStartOffset(offSet);
		if(vis==1){
			view.setVisibility(View.VISIBLE);
		}else if (vis==2){
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(alp);

	}
	
	/**
	 * Uses the four-argument ScaleAnimation, so the view scales about its top-left corner, while
	 * scaleanimation pivots on the bottom-right corner.
	 */
	public void scaleObject(View view ,float from , float to,float from1,float to1, int duration, int offset){
		ScaleAnimation scale = new ScaleAnimation(from,to,from1,to1);
		scale.setDuration(duration);
		DrawHelper.scaleAnimate(scale, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);
	}
	public void scaleanimation(View view,float initialX,float finalX,float initialY,float finalY,int duration, int offset){
		
		ScaleAnimation scale = new ScaleAnimation(initialX,finalX,initialY,finalY,Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,1f);
		scale.setDuration(duration);
		DrawHelper.scaleAnimate(scale, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);

	}

	public void transanimation(View view,float intialx,float finalx,float initialy,float finaly,int duration, int offset){
		
		TranslateAnimation transrate = new TranslateAnimation(intialx, finalx,initialy, finaly);
		transrate.setDuration(duration);
		ViewHelper.configureTranslateAnimation(transrate, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(transrate);

	}
}

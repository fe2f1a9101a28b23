/*
 * Wraps view animations: fades, scales and translations, each built with a duration and start
 * offset and started on the given view. dropAnimation cross-fades two views by chaining two alpha
 * animations through their end listeners.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc07;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	public boolean check;

	/**
	 * The start argument is the offset in ms. A type of 1 forces VISIBLE, 2 forces INVISIBLE, and
	 * any other value leaves visibility alone. Fill-after holds the end alpha, so a fade to 0
	 * leaves the view transparent but still VISIBLE.
	 */
	public void alphaanimation(View id,int duration,float from,float to,int type,int start)
	{
		AlphaAnimation aa=new AlphaAnimation(from,to);
		aa.setDuration(duration);
		aa.setStartOffset(start);

		if (type==1)
			id.setVisibility(View.VISIBLE);
		else if(type==2)
			id.setVisibility(View.INVISIBLE);

		aa.setFillAfter(true);
		id.startAnimation(aa);
	}

	/**
	 * img1 fades in first. If check is false, each end swaps roles, so the two views trade fades
	 * endlessly, sharing the same two animation objects. If check is true, the first end clears
	 * and cancels everything and sets both views GONE.
	 */
	public void dropAnimation(final View img1,final View img2,int duration,boolean check){
		this.check = check;

		final AlphaAnimation dropInAnim = new AlphaAnimation(0, 1);
		dropInAnim.setDuration(duration);
			
		final AlphaAnimation dropOutAnim = new AlphaAnimation(1, 0);
		dropOutAnim.setDuration(duration);
	
		img1.setVisibility(View.VISIBLE);
		img1.startAnimation(dropInAnim);
	
		dropInAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if(!check){
					img2.setVisibility(View.VISIBLE);
					img2.startAnimation(dropInAnim);
		
					img1.setVisibility(View.INVISIBLE);
					img1.startAnimation(dropOutAnim);
				}else{
					img1.clearAnimation();
					img2.clearAnimation();
			
					img1.setVisibility(View.GONE);
					img2.setVisibility(View.GONE);
					dropInAnim.cancel();
					dropOutAnim.cancel();
				}
			}
						
			@Override
			public void onAnimationRepeat(Animation animation) {
							
			}
						
			@Override
			public void onAnimationStart(Animation animation) {
							
			}
		});
				
		dropOutAnim.setAnimationListener(new Animation.AnimationListener() {
					
			@Override
			public void onAnimationStart(Animation animation) {
					
			}
					
			@Override
			public void onAnimationRepeat(Animation animation) {
					
			}
					
			@Override
			public void onAnimationEnd(Animation animation) {
					
				if(!check){
					img1.setVisibility(View.VISIBLE);
					img1.startAnimation(dropInAnim);
		
					img2.setVisibility(View.INVISIBLE);
					img2.startAnimation(dropOutAnim);
				}else{
					img1.setVisibility(View.GONE);
					img2.setVisibility(View.GONE);
					img1.getAnimation().cancel();
					img2.getAnimation().cancel();
					dropInAnim.cancel();
					dropOutAnim.cancel();
				}
			}
		});
	
	}	

	/**
	 * Pivots are fractions of the view's own size, so 0.5 is the center and 1 is the right or
	 * bottom edge; fill-after keeps the final scale.
	 */
	public void scale(View img,float fromX,float ToX,float fromY,float ToY,float pivotX,float pivotY,int duration,int start_time)
	{
		Animation scaleAnim = new ScaleAnimation(fromX,ToX,fromY,ToY,Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);			
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(start_time);
		scaleAnim.setFillAfter(true);
		img.startAnimation(scaleAnim);
	}	
	
	/**
	 * The parameter named type is used as the duration in ms. The deltas are absolute pixels, and
	 * start_time with true is passed on to ViewHelper.configureTranslateAnimation.
	 */
	public void transanimation(View image,float fromX,float ToX,float fromY,float ToY,int type,int start_time)
	{		
		TranslateAnimation animation = new TranslateAnimation(fromX,ToX,fromY,ToY);
		animation.setDuration(type);
		ViewHelper.configureTranslateAnimation(animation, start_time, true);  
		image.setVisibility(View.VISIBLE);
		image.startAnimation(animation);
		
	}
}

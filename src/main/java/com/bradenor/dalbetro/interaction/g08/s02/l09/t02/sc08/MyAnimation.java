/*
 * Offers reusable one-shot animation helpers for screens. Each method builds and starts its
 * animation at once and keeps no reference to it, so callers cannot cancel it later. The fade and
 * move methods use property animators, which change the view's real alpha or position. The zoom
 * and runAnimationvISIBLE methods use view animations, which only change how the view is drawn.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc08;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class MyAnimation {
	
	/**
	 * Grows the view to 120% around its centre over 500 ms, starting after startoffset ms. The end
	 * listener then starts a second animation that shrinks it back to normal size over 1000 ms.
	 */
	public void ZoomInOutAnimation(final View view, int startoffset){
		
		Animation animation=new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, .5f,Animation.RELATIVE_TO_SELF, .5f);
		view.startAnimation(animation);
		animation.setDuration(500);
		animation.setStartOffset(startoffset);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Animation anm=new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, .5f,Animation.RELATIVE_TO_SELF, .5f);
				view.startAnimation(anm);
				anm.setDuration(1000);
				
			}
		});	
	}
	
	/**
	 * Moves vw's alpha from alphaStart to alphaEnd over duration ms after delay ms; the final
	 * alpha stays on the view once the animation ends.
	 */
	public void runAnimationFade(View vw,float alphaStart,float alphaEnd,int duration,int delay){
		AnimatorSet animFadeInOut=new AnimatorSet();
		ObjectAnimator animGoat1AlphaVis = ObjectAnimator.ofFloat(vw, "alpha",  alphaStart, alphaEnd);
		animFadeInOut.play(animGoat1AlphaVis);
		animFadeInOut.setDuration(duration);
		animFadeInOut.setStartDelay(delay);
		animFadeInOut.start();

	}
	/**
	 * xORy is passed straight to ObjectAnimator as a property name, so it must name a float
	 * property with a setter on the view.
	 */
	public void runAnimationTrans(View vw,String xORy,int duration,int delay,float start,float end){
		AnimatorSet animFadeInOut=new AnimatorSet();
		ObjectAnimator animGoat1AlphaVis = ObjectAnimator.ofFloat(vw, xORy,  start, end);
		animFadeInOut.play(animGoat1AlphaVis);
		animFadeInOut.setDuration(duration);
		animFadeInOut.setStartDelay(delay);
		animFadeInOut.start();



	}
	/**
	 * X and Y run together in one set; note that timer is the start delay and comes before
	 * duration in the parameter list.
	 */
	public void runAnimationTransLateXY(ImageView vw,float startX,float endX,float startY,float endY,int timer, int duration){
		AnimatorSet animFadeInOut=new AnimatorSet();
		ObjectAnimator animGoat1AlphaVis = ObjectAnimator.ofFloat(vw, "X",  startX, endX);
		ObjectAnimator animGoat11AlphaVis = ObjectAnimator.ofFloat(vw, "Y",  startY, endY);
		animFadeInOut.play(animGoat1AlphaVis).with(animGoat11AlphaVis);
		animFadeInOut.setDuration(duration);
		animFadeInOut.setStartDelay(timer);
		animFadeInOut.start();

	}
	
	public void runAnimationvISIBLE(View vw,float alphaStart,float alphaEnd,int duration,int delayToVisible){
		Animation anim=new AlphaAnimation(alphaStart, alphaEnd);
		anim.setDuration(duration);
		anim.setStartOffset(delayToVisible);
		// fillAfter keeps the end alpha on screen after the animation, though the view's alpha
		// property itself is not changed.
		anim.setFillAfter(true);
		vw.startAnimation(anim);
	}

}

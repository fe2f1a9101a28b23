package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc10;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {
	/**
	 * type 1 grows the view from nothing to 120% around its centre over duration ms, then it snaps
	 * back to normal size because the animation has no fill-after. Any other type unfolds it
	 * downward from its top edge in a fixed 500 ms, ignoring duration.
	 */
	public void Scale(View v, int type, int duration) {
		// Start and end values for the X and Y axis scaling
		Animation fadeIn = new ScaleAnimation(1f, 1f, 0f, 1f);
		fadeIn.setDuration(500);
		fadeIn.setFillAfter(true);

		Animation anim = new ScaleAnimation(0f, 1.2f, 	// Start and end values for the X axis scaling
				0f, 1.2f, 	// Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 0.5f , 	// Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 0.5f); 	// Pivot point of Y scaling
		anim.setDuration(duration);
		v.setVisibility(View.VISIBLE);
		if(type==1){
			v.startAnimation(anim);
		}
		else{
					v.startAnimation(fadeIn);
				}
			}

	/**
	 * Same start as Scale, but type 1 adds a bounce after the grow: 1.2 to 0.8 in 300 ms, then
	 * back to 1 in 300 ms, so 600 ms past duration. The unfold path has no follow-up.
	 */
	public void ScaleUp(final View v,int type, int duration) {
		// Start and end values for the X and Y axis scaling
		Animation fadeIn = new ScaleAnimation(1f, 1f, 0f, 1f);
		fadeIn.setDuration(500);
		fadeIn.setFillAfter(true);

		Animation anim = new ScaleAnimation(0f, 1.2f, 	// Start and end values for the X axis scaling
				0f, 1.2f, 	// Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 0.5f , 	// Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 0.5f); 	// Pivot point of Y scaling
		anim.setDuration(duration);
		v.setVisibility(View.VISIBLE);
		if(type==1){
			v.startAnimation(anim);
		}
		else{		
					v.startAnimation(fadeIn);
				}
		// Only anim gets this listener, so the bounce never follows the unfold.
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation anim) {

			}

			public void onAnimationRepeat(Animation anim) {

			}

			public void onAnimationEnd(Animation anim) {


				final Animation squash = new ScaleAnimation(1.2f, 0.8f, 	// Start and end values for the X axis scaling
						1.2f, .8f, 	// Start and end values for the Y axis scaling
						Animation.RELATIVE_TO_SELF, 0.5f , 	// Pivot point of X scaling
						Animation.RELATIVE_TO_SELF, 0.5f); 	// Pivot point of Y scaling
				squash.setDuration(300);
				v.startAnimation(squash);

				squash.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation anim) {

					}

					public void onAnimationRepeat(Animation anim) {

					}

					public void onAnimationEnd(Animation anim) {


						final Animation encourage = new ScaleAnimation(.82f, 1f, 	// Start and end values for the X axis scaling
								.8f, 1f, 	// Start and end values for the Y axis scaling
								Animation.RELATIVE_TO_SELF, 0.5f , 	// Pivot point of X scaling
								Animation.RELATIVE_TO_SELF, 0.5f); 	// Pivot point of Y scaling
						encourage.setDuration(300);
						v.startAnimation(encourage);

					}
				});
			}
		});

		}
	
	/**
	 * op 1 shows the view before the fade, op 2 hides it, and other values leave visibility alone.
	 * With no fill-after the view draws at its own alpha again when done, so a fade-out needs op 2
	 * to stay hidden.
	 */
	public void alphaanimation(View v,int duration,float from,float to, int op){
		Animation anim1 = new AlphaAnimation(from,to);		
				anim1.setDuration(duration);
				if (op == 1) {
					v.setVisibility(View.VISIBLE);
				} else if (op == 2) {
					v.setVisibility(View.INVISIBLE);
				}
				v.startAnimation(anim1);
	}
	/**
	 * type picks one move: 1 slides left 40 scaled units, 2 drops 80, 3 slides right 80, and other
	 * values start nothing. Each move fades out over 700 ms. The view is set invisible first so it
	 * stays hidden once the fade ends, while its parent still draws it during the animation.
	 */
	public void animationset(View al,int type)
	{

		AnimationSet as=new AnimationSet(true);


		TranslateAnimation translate1 = new TranslateAnimation(
				0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0);
		translate1.setDuration(300);
		translate1.setFillAfter(true);

		AlphaAnimation anim1 = new AlphaAnimation(1, 0);
		anim1.setDuration(700);
		anim1.setFillAfter(true);
		as.addAnimation(translate1);
		as.addAnimation(anim1);
		if(type==1){
		al.setVisibility(View.INVISIBLE);
		al.startAnimation(as);
		}
		
		as=new AnimationSet(true);
		TranslateAnimation translate2 = new TranslateAnimation(
				0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80));
		translate2.setDuration(400);
		translate2.setFillAfter(true);
		
		as.addAnimation(translate2);
		// anim1 is shared by all three sets, but only the set matching type is started.
		as.addAnimation(anim1);
		if(type==2){
		al.setVisibility(View.INVISIBLE);
		al.startAnimation(as);
		}
		
		as=new AnimationSet(true);
		TranslateAnimation translate3 = new TranslateAnimation(
				0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0);
		translate3.setDuration(300);
		translate3.setFillAfter(true);
		
		as.addAnimation(translate3);
		as.addAnimation(anim1);
		if(type==3){
		al.setVisibility(View.INVISIBLE);
		al.startAnimation(as);
		}
}
	/**
	 * Offsets are pixels from the view's laid-out position at constant speed. Fill-after keeps it
	 * drawn at the end point, but its layout and touch area do not move.
	 */
	public void leftanimation(View v,float x,float x1,float y,float y1,int duration){
		
		TranslateAnimation anim = new TranslateAnimation(x,x1,y,y1);
		anim.setInterpolator(new LinearInterpolator());
		anim.setFillAfter(true);
		anim.setDuration(duration);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anim);
	
	}
}

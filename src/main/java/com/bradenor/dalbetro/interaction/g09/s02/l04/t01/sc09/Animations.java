/*
 * Static helpers that start fade, move, scale and rotate effects on a view. Most use view
 * animations, which change only how the view is drawn; rotateFadeObject uses property animators,
 * which change the view's real properties. The helpers share no state. The two blink helpers
 * repeat by calling themselves from the end listener of the fade-out, raising a counter each time
 * until it reaches the limit.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc09;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class Animations {
	 /**
	  * Pops the view in: it grows from 0 to 1.1 about its centre over 500 ms after the given
	  * delay, then shrinks by 0.85 over 250 ms, starting at 500 + time when the first step ends.
	  */
	 public static void animatePopOutEffect(final View view, final int time){
		  final ScaleAnimation s1 = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, 1, 0.5f, 1, 0.5f);
		  s1.setDuration(500);
		  s1.setStartOffset(time);
		  s1.setFillAfter(true);
		  
		  final ScaleAnimation s2 = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, 1, 0.5f, 1, 0.5f);
		  s2.setDuration(250);
		  AnimationSet set = app.helpers.ViewHelper.createDelayedAnimationSet(s2, 500+time, true, false);
		  StyleHelper.addAnimationsAndStart(set, s1, s2, view, set);
		 }
	 
	 /**
	  * The rotation pivot is given as fractions of the view's own size, and the offsets are in
	  * pixels; both animations share the duration and offset, so they run in step.
	  */
	 public static void rotateTrans(View v, float frm, float to, float rotatePointX, float rotatePointY, int frmX, int toX, int frmY, int toY, int animationDuration, int startTime){
		 TranslateAnimation transAnim = new TranslateAnimation(frmX, toX, frmY, toY);
		 transAnim.setDuration(animationDuration);
		 transAnim.setStartOffset(startTime);
		 RotateAnimation rotateAnim = new RotateAnimation(frm, to, Animation.RELATIVE_TO_SELF, rotatePointX, Animation.RELATIVE_TO_SELF, rotatePointY);
		 rotateAnim.setDuration(animationDuration);
		 rotateAnim.setStartOffset(startTime);
		 EditTextUtil.startAnimationSet(true, rotateAnim, transAnim, true, v);
	 }
	 
	 /**
	  * Moves and fades the view together; with fillAfter false, the view snaps back to its resting
	  * position and alpha when the set ends.
	  */
	 public static void transFadeView(View v, float alphaFrm, float alphaTO, int transFromX, int transFromY, int transToX, int transToY, int animationDuration, int startTime, boolean fillAfter){
		 AlphaAnimation alphaAnim = new AlphaAnimation(alphaFrm, alphaTO);
		 alphaAnim.setDuration(animationDuration);
		 alphaAnim.setStartOffset(startTime);
		 TranslateAnimation translateAnim = new TranslateAnimation(transFromX, transToX, transFromY, transToY);
		 translateAnim.setDuration(animationDuration);
		 translateAnim.setStartOffset(startTime);
		 AnimationSet fadeAnim = DrawHelper.createAnimationSet(false, translateAnim, alphaAnim);
		 if(fillAfter){
			 fadeAnim.setFillAfter(true);
		 }
		 v.startAnimation(fadeAnim);
		 // Visibility is set as the fade starts. A parent still draws an invisible child while it
		 // has an animation running, so a fade-out stays visible until it ends. Targets other than
		 // 0 and 1 leave visibility unchanged.
		 if(alphaTO == 1.0f){
			 v.setVisibility(View.VISIBLE);
		 }
		 else if(alphaTO == 0.0f){
			 v.setVisibility(View.INVISIBLE);
		 }
	 }
	 
	 //Fade in while translating forward, then fade out while translating back; repeats while ctr is below ct
	 public static void transBlinkEffect(final View animVw, final int frmX, final int toX, final int frmY, final int toY, int startTime, final int ctr, final int ct, final int fadeDuration,final int blinkTime){
		 	final AlphaAnimation fade1 = new AlphaAnimation(0.0f, 1.0f);
			fade1.setDuration(fadeDuration);
			
			// fade2 fades out over fadeDuration, starting blinkTime after fade1's start.
			final AlphaAnimation fade2 = SpriteHelper.alphaAnimate(fade1, startTime, 1.0f, 0.0f);
			fade2.setDuration(fadeDuration);
			fade2.setStartOffset(startTime+blinkTime);
			
			TranslateAnimation translateFwd = new TranslateAnimation(frmX, toX, frmY, toY);
			translateFwd.setDuration(fadeDuration);
			translateFwd.setStartOffset(startTime);
			
			TranslateAnimation translateBack = new TranslateAnimation(toX, frmX, toY, frmY);
			translateBack.setDuration(fadeDuration);
			translateBack.setStartOffset(startTime+blinkTime);
			
			// Counter trace: with ctr 0 and ct 2, the calls run with ctr 0, 1 and 2, and the third
			// stops because 2 < 2 is false, giving three cycles. If ctr starts at or above ct,
			// there is a single cycle.
			final int ctrVal = ctr+1;
			final boolean enableListener = ctr<ct ? true : false;
			
			fade2.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					if(enableListener){
						// Each repeat uses a fixed start delay of 400 ms rather than the caller's
						// first delay.
						transBlinkEffect(animVw, frmX, toX, frmY, toY, 400, ctrVal, ct, fadeDuration, blinkTime);
					}
					
				}
			});
			
			final AnimationSet anim1 = new AnimationSet(false);
			anim1.addAnimation(fade1);
			anim1.addAnimation(translateFwd);
			
			// The fade-out and the move back join the fade-in and move forward; translateBack has
			// the same offset as fade2, so the view drifts back while it fades.
			app.helpers.ViewHelper.addAnimationsAndStart(anim1, fade2, translateBack, animVw, anim1);
			
	 }
	 
	 //Only fading out/in (Blinking)
	 public static void blinkEffect(final View animVw, int startTime, final int ctr, final int ct, final int fadeDuration, final int blinkTime){
			final AlphaAnimation fade1 = new AlphaAnimation(0.0f, 1.0f);
			fade1.setDuration(fadeDuration);
			
			// Same timing as transBlinkEffect, but with no movement: the view fades in, holds for
			// blinkTime, then fades out.
			final AlphaAnimation fade2 = SpriteHelper.alphaAnimate(fade1, startTime, 1.0f, 0.0f);
			fade2.setDuration(fadeDuration);
			fade2.setStartOffset(startTime+blinkTime);
			
			final int ctrVal = ctr+1;
			final boolean enableListener = ctr<ct ? true : false;
			
			fade2.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					if(enableListener){
						blinkEffect(animVw, 400, ctrVal, ct, fadeDuration, blinkTime);
					}
					
				}
			});
			
			final AnimationSet anim = new AnimationSet(false);
			anim.addAnimation(fade1);
			anim.addAnimation(fade2);
			
			animVw.startAnimation(anim);
	}	
	 /**
	  * Tilts the view about its X axis with ease-in-out while fading its real alpha from frmAlpha1
	  * to toAlpha1; the set gives both animators the same duration and delay.
	  */
	 public static void rotateFadeObject(View v, int frm , int to, float frmAlpha, float toAlpha, int frmAlpha1, int toAlpha1, int duration, int startTime){

			ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "rotationX", frm, to);
			androidx.appcompat.widget.UiHelper.setEaseInOut(anim2);
			ObjectAnimator anim3 = ObjectAnimator.ofFloat(v, "alpha", frmAlpha1, toAlpha1);
			AnimatorSet set1 = new AnimatorSet();
			set1.playTogether(anim2,anim3);
			set1.setDuration(duration);
			set1.setStartDelay(startTime);
			set1.start();
			
		}
	 
	 /**
	  * start and end are ints, so in practice this fades between fully shown (1) and fully hidden
	  * (0).
	  */
	 public static void fadeView(final View view, int start, int end, int duration, int delay){
			final AlphaAnimation fadeAnim = new AlphaAnimation(start, end);
			fadeAnim.setDuration(duration);
			fadeAnim.setStartOffset(delay);
			view.startAnimation(fadeAnim);
			// Any end value other than 1 leaves the view INVISIBLE once its animation finishes.
			view.setVisibility(end == 1 ? View.VISIBLE : View.INVISIBLE);
		}
	 
	 public static void trans(final View view, int frmX, int toX, int frmY, int toY, int duration, int startTime){
			TranslateAnimation transAnim = new TranslateAnimation(frmX, toX, frmY, toY);
			transAnim.setStartOffset(startTime);
			transAnim.setDuration(duration);
			// fillAfter keeps the view drawn at the end offset, but its layout position does not
			// change, so taps still land at its original place.
			transAnim.setFillAfter(true);
			view.startAnimation(transAnim);
		}
	 
	 /**
	  * The pivot is a fraction of the view's own size. The set's duration applies to both the
	  * scale and the fade, and the helper adds the fade with the given start time.
	  */
	 public static void scaleFade(View view, float scaleX, float scaleXF, float scaleY, float scaleYF, float pivotX, float pivotY, int alphaStart, int alphaEnd, int duration, int startTime){
		 ScaleAnimation scaleAnim = new ScaleAnimation(scaleX, scaleXF, scaleY, scaleYF, 1, pivotX, 1, pivotY);
		 AlphaAnimation alphaAnim = new AlphaAnimation(alphaStart, alphaEnd);
		 AnimationSet set = new AnimationSet(true);
		 set.setDuration(duration);
		 ViewHelper.addAlphaToSet(set, startTime, true, alphaAnim);
		 set.addAnimation(scaleAnim);
		 view.startAnimation(set);
	 }
}

/*
 * Static helpers that start one-shot animations on a given View. They mix property animators
 * (AnimatorSet and ObjectAnimator, which change the view's real properties) with view animations
 * (Animation subclasses, which only change how the view is drawn unless fill-after keeps the end
 * frame). Each method builds its animations, sets duration and start offset, and starts them at
 * once, and no state is shared between calls. fadeView and transFadeView also set the view's
 * visibility to its end state right after starting. The two blink methods start another round from
 * an end listener until a counter reaches a limit.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t03.sc03;

import app.helpers.SpriteHelper;
import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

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

public class Animations 
{
	/**
	 * Animates the float property named by props, for example "alpha" or "translationX", from p1
	 * to p2. ObjectAnimator looks up the setter by that name at run time, so the name must match a
	 * float setter on the view.
	 */
	public static void runAnimationTrans_overloaded(
			View idview,
			String props,
			int duration, 
			int startOffset, 
			float p1, 
			float p2) 
	{

		AnimatorSet alive = new AnimatorSet();

		alive.play(ObjectAnimator.ofFloat(idview, props,p1, p2));

		alive.setDuration(duration);

		// Both branches leave the start delay equal to startOffset.
		if(startOffset==0)
			alive.setStartDelay(0);
		else
			alive.setStartDelay(startOffset);

		alive.start();
	}

	// sa and ea are not used; the fade runs from startAlpha to endAlpha
	public static void rotateFadeObject(
			View vw,
			int sRx,
			int eRx,
			float sa,
			float ea,
			int startAlpha,
			int endAlpha,
			int dur,
			int sOffset) 
	{

		// The int angles are widened to float. The rotation and the fade share one duration and
		// delay because both are set on the enclosing set.
		ObjectAnimator rotateXAnim = ObjectAnimator.ofFloat(vw, "rotationX", sRx,eRx);
		androidx.appcompat.widget.UiHelper.setEaseInOut(rotateXAnim);

		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(vw, "alpha", startAlpha, endAlpha);

		AnimatorSet animSet = new AnimatorSet();			
		animSet.playTogether(rotateXAnim,fadeAnim);
		animSet.setDuration(dur);
		animSet.setStartDelay(sOffset);
		animSet.start();
	}

	public static void fadeView( View vw, int startA, int endA, int fadeDur, int sOffset) {

		Animation fadeAnimation = new AlphaAnimation(startA, endA);
		fadeAnimation.setDuration(fadeDur);
		fadeAnimation.setStartOffset(sOffset);		
		vw.startAnimation(fadeAnimation);		
		// Visibility is set to the end state at once, not when the fade ends. endA of 1 gives
		// VISIBLE and any other value gives INVISIBLE, so fadeView(v, 1, 0, 100, 50) leaves v
		// INVISIBLE.
		vw.setVisibility(endA==1?View.VISIBLE:View.INVISIBLE);
	}

	public static void scaleObject(View vw, float scX, float scY)
	{

		// Both axes run from scX to scY, so scX is the start scale and scY the end scale for width
		// and height alike, over a fixed 800 ms with no delay.
		ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(vw, "scaleX", scX,scY);
		ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(vw, "scaleY", scX,scY);
		scaleXAnim.setDuration(800);
		scaleYAnim.setDuration(800);

		AnimatorSet animSet = new AnimatorSet();			
		animSet.play(scaleYAnim).with(scaleXAnim);
		animSet.start();
	}	
	public static void transFadeView(
			View view, 
			float initA, 
			float endA,			 
			int initX, 
			int initY, 
			int endX, 
			int endY, 
			int animDur, 
			int offSet, 
			boolean keepEndState
			)  {

		AlphaAnimation fadeAnim = new AlphaAnimation(initA, endA);
		fadeAnim.setDuration(animDur);
		fadeAnim.setStartOffset(offSet);
		TranslateAnimation transAnim = new TranslateAnimation(initX, endX,initY,endY);
		transAnim.setDuration(animDur);
		transAnim.setStartOffset(offSet);
		AnimationSet setA = DrawHelper.createAnimationSet(false, transAnim, fadeAnim);

		// Without fill-after the view returns to its original position and alpha when the set
		// ends.
		if(keepEndState)
			setA.setFillAfter(true);
		view.startAnimation(setA);

		// Visibility follows only the exact end alphas 1 and 0; any value in between leaves it
		// unchanged.
		if(endA == 1.0f)
			view.setVisibility(View.VISIBLE);
		else if(endA==0.0f)
			view.setVisibility(View.INVISIBLE);
	}

	public static void animatePopOutEffect( View view,int offSet) {
		int animTime = 500;

		// Grows from zero to 110% about the view centre over 500 ms after offSet, and holds that
		// size.
		ScaleAnimation scaleAnim = new ScaleAnimation(0,1.1f,0,1.1f,Animation.RELATIVE_TO_SELF, .5f ,Animation.RELATIVE_TO_SELF, .5f);
		scaleAnim.setDuration(animTime);
		scaleAnim.setStartOffset(offSet);
		scaleAnim.setFillAfter(true);

		ScaleAnimation scaleAnim0 = new ScaleAnimation(1.0f,0.85f,1.0f,0.85f,Animation.RELATIVE_TO_SELF, .5f ,Animation.RELATIVE_TO_SELF, .5f);
		scaleAnim0.setDuration(animTime/2);
		// The shrink to 85% lasts 250 ms and is handed offSet+animTime, the moment the growth
		// ends. With offSet 100 the growth runs from 100 to 600 ms, and 600 is passed.
		AnimationSet set = app.helpers.ViewHelper.createDelayedAnimationSet(scaleAnim0, offSet+animTime,
				true, false);

		StyleHelper.addAnimationsAndStart(set, scaleAnim, scaleAnim0,view, set);					
	}

	public static void scale(View vw, float sX, float eX, float sY, float eY, float xPiv , float yPiv, int duration, int offSet) {

		// Pivots are fractions of the view's own size, so 0.5f, 0.5f scales about the centre.
		// Fill-after keeps the end scale.
		Animation scaleAnimation = new ScaleAnimation(
				sX, 
				eX, 
				sY, 
				eY,
				Animation.RELATIVE_TO_SELF,
				xPiv,
				Animation.RELATIVE_TO_SELF,
				yPiv);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setStartOffset(offSet);
		scaleAnimation.setFillAfter(true);

		vw.startAnimation(scaleAnimation);
	}
	public static void trans(View animVw, int startX, int endX, int startY, int endY, int dur,  int offSet) {

		// Offsets are in pixels relative to the laid-out position. The view's real bounds and
		// touch area do not move.
		Animation transAnim = new TranslateAnimation(startX, endX,startY,endY);
		transAnim.setStartOffset(offSet);
		transAnim.setDuration(dur);
		transAnim.setFillAfter(true);
		animVw.startAnimation(transAnim);
	}

	public static void rotateTrans( View view, float scale1, float scale2, 
			float pivotX , float pivotY, int stX, int endX, int stY, int endY,int dur, int offSet) {

		TranslateAnimation transAnimation = new TranslateAnimation(stX, endX,stY,endY);
		transAnimation.setDuration(dur);
		transAnimation.setStartOffset(offSet);

		// scale1 and scale2 are used as the start and end angles in degrees, with the pivot given
		// as fractions of the view's size.
		RotateAnimation rotateAnimation = new RotateAnimation(scale1, scale2,
				Animation.RELATIVE_TO_SELF,
				pivotX, Animation.RELATIVE_TO_SELF,
				pivotY);
		rotateAnimation.setDuration(dur);
		rotateAnimation.setStartOffset(offSet);
		EditTextUtil.startAnimationSet(true, rotateAnimation, transAnimation, true, view);
	}
	
	public static void scaleFade(View view, float sRx, float eRx, float sRy, float eRy, float px , float py, 
			int sA, int eA, int dur, int offset) {
		Animation scaleAnimation = new ScaleAnimation(sRx, eRx, sRy, eRy, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
		AlphaAnimation fadeAnim = new AlphaAnimation(sA, eA);
		// A duration set on an AnimationSet is pushed to its children, so the scale and the fade
		// both last dur.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(dur);
		ViewHelper.addAlphaToSet(set,offset, true,fadeAnim);
		set.addAnimation(scaleAnimation);
		view.startAnimation(set);
	}

	public static void transBlinkEffect(final View animVw, final int startX,
			final int endX, final int startY, final int endY, int animDur, final int strt_,
			final int concurrentTimes, final int animTime, final int delay) {

		// Example with animTime 300, animDur 400 and delay 1000: fade-in runs 0–300 ms and the
		// slide from start to end runs 400–700 ms. The animation returned by alphaAnimate and the
		// slide back both run 1400–1700 ms.
		AlphaAnimation alph = new AlphaAnimation(0.0f, 1.0f);
		alph.setDuration(animTime);
		AlphaAnimation lastAnimation = SpriteHelper.alphaAnimate(alph,
				animDur, 1.0f, 0.0f);
		lastAnimation.setDuration(animTime);
		lastAnimation.setStartOffset(animDur + delay);

		final Animation lastAnimation1 = new TranslateAnimation(startX, endX,startY, endY);
		lastAnimation1.setDuration(animTime);
		lastAnimation1.setStartOffset(animDur);

		final TranslateAnimation lastAnimation2 = new TranslateAnimation(endX, startX,endY, startY);
		lastAnimation2.setDuration(animTime);
		lastAnimation2.setStartOffset(animDur + delay);

		// strt_ counts rounds already run. Each round started with strt_ below concurrentTimes
		// schedules one more, so strt_ 0 with concurrentTimes 2 gives three rounds in all.
		final int strt = strt_ + 1;
		boolean enableListener =  strt_ < concurrentTimes;

		lastAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(enableListener){
					// Later rounds use 400 ms as animDur, whatever the first call passed.
					transBlinkEffect(animVw, startX, endX, startY, endY, 
							400, strt, concurrentTimes, animTime, delay);
				}
			}
		});
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(alph);
		animSet.addAnimation(lastAnimation1);
		app.helpers.ViewHelper.addAnimationsAndStart(animSet, lastAnimation, lastAnimation2, animVw, animSet);
	}


	public static void blinkEffect(final View animVw, int animDur,
			final int strt_, final int concurrentTimes, final int animTime,
			final int delay) {

		// Same round counting as transBlinkEffect, without movement: a fade-in over animTime from
		// the start, then the animation returned by alphaAnimate at animDur+delay.
		AlphaAnimation alph = new AlphaAnimation(0.0f, 1.0f);
		alph.setDuration(animTime);
		Animation lastAnimation = SpriteHelper.alphaAnimate(alph,
				animDur, 1.0f, 0.0f);
		lastAnimation.setDuration(animTime);

		lastAnimation.setStartOffset(animDur + delay);
		final int strt = strt_ + 1;		

		boolean enableListener =  strt_ < concurrentTimes;

		lastAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(enableListener){
					// The next round starts from the end callback, so rounds run one after another
					// rather than nesting on the stack.
					blinkEffect(animVw, 400, strt, concurrentTimes, animTime, delay);
				}
			}
		});

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(alph);	
		animSet.addAnimation(lastAnimation);
		animVw.startAnimation(animSet);
	}
}

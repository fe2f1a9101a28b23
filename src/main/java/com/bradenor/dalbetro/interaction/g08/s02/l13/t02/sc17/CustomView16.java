/*
 * Builds a timed, mostly non-interactive screen: it inflates a layout, loads a background and
 * image bitmaps through MediaHelper, then schedules every animation from the constructor with
 * fixed start delays. Two face images fade in, their holder runs a FlipAnimation ten seconds in,
 * and five circle panels pop in one by one between fifteen and twenty-six seconds. Audio runs
 * alongside: a sound effect plays first and a narration clip starts when it completes, while a
 * screen-destroy listener disposes the views and releases both players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc17;

import android.animation.AnimatorSet;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13.FlipAnimation;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView16 extends MSView {
	public Context context;
	public RelativeLayout rootContainer,relmain,circleHealthREL,circleHearingREL,circleHyperREL,circleLackREL,circleAnxietyREL,
	flipREL16;
	public ImageView hypertensionsc16,anxietysc16,sleepsc16,hearingsc16,stethescope,
	FaceImgVw14,FaceBBBImgVw14;
	public TextView HearingTxtVwsc16,HyperTxtVwsc16,LackTxtVwsc16,AnxietyTxtVwsc16,OtherHealthTxtVwsc16;
	/**
	 * Each run method replaces these animation fields with a new object, so they refer only to the
	 * animation most recently started by that method.
	 */
	public AnimatorSet animI16,animTrans16;
	public AnimationSet anim16;
	public ScaleAnimation scaleC;
	public Animation scaleOut;
	public TranslateAnimation trans;
	public FlipAnimation flipAnimation;
	private LayoutInflater mInflater;

	@SuppressWarnings("deprecation")
	public CustomView16(Context context) {
		super(context);

		this.context=context;

		// Inflating with a null parent means the root's own layout attributes are not applied, and
		// addView then attaches the root as a child of this view.
		mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc16a,null);
		addView(rootContainer);

		relmain=(RelativeLayout)rootContainer.findViewById(R.id.relMAINsc16);
		relmain.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t2_16_01")));
		
		circleHealthREL=(RelativeLayout)rootContainer.findViewById(R.id.relHEALTHSC16);
		circleHearingREL=(RelativeLayout)rootContainer.findViewById(R.id.relHEARINGC16);
		circleHyperREL=(RelativeLayout)rootContainer.findViewById(R.id.relHYPERTENSIONC16);
		circleLackREL=(RelativeLayout)rootContainer.findViewById(R.id.relLACKofSLEEPC16);
		circleAnxietyREL=(RelativeLayout)rootContainer.findViewById(R.id.relAnxietyC16);
		flipREL16=(RelativeLayout)rootContainer.findViewById(R.id.relflipsc16);

		hypertensionsc16=(ImageView)rootContainer.findViewById(R.id.ivSHYPERTENSIONsc16);
		hypertensionsc16.setImageBitmap(MediaHelper.loadImage("t2_16_05"));
		anxietysc16=(ImageView)rootContainer.findViewById(R.id.ivSAnxietysc16);
		anxietysc16.setImageBitmap(MediaHelper.loadImage("t2_16_06"));
		sleepsc16=(ImageView)rootContainer.findViewById(R.id.ivSleepsc16);
		sleepsc16.setImageBitmap(MediaHelper.loadImage("t2_16_09"));
		hearingsc16=(ImageView)rootContainer.findViewById(R.id.ivSHEARINGsc16);
		hearingsc16.setImageBitmap(MediaHelper.loadImage("t2_16_07"));
		stethescope=(ImageView)rootContainer.findViewById(R.id.ivSTHESSCOPEsc16);
		stethescope.setImageBitmap(MediaHelper.loadImage("t2_16_08"));
		FaceImgVw14=(ImageView)rootContainer.findViewById(R.id.ivcenterfaceAsc16);
		FaceImgVw14.setImageBitmap(MediaHelper.loadImage("t2_16_03"));
		
		FaceBBBImgVw14=(ImageView)rootContainer.findViewById(R.id.ivcenterfaceBsc16);
		FaceBBBImgVw14.setImageBitmap(MediaHelper.loadImage("t2_16_04"));
		
		// Both faces start fully transparent, so they stay hidden until the fades below begin 1000
		// ms later.
		FaceImgVw14.setAlpha(0f);
		FaceBBBImgVw14.setAlpha(0f);
		// The flip runs on the common holder with a 10000 ms offset, so it starts well after both
		// faces have finished fading in at 1500 ms.
		flipCard(FaceBBBImgVw14,FaceImgVw14,flipREL16);
		runAnimationFade(FaceImgVw14, 0, 1, 500, 1000);
		runAnimationFade(FaceBBBImgVw14, 0, 1, 500, 1000);
		
		// Each circle's pivot is derived from its current size in pixels; for the health circle a
		// width of 200 gives a pivot at x = 250 and y = half its height, so it grows out from a
		// point 50 px beyond its right edge.
		int heightH=circleHealthREL.getHeight();
		int widthH=circleHealthREL.getWidth();
		// Start offsets put hearing first at 15000 ms, then lack of sleep at 20000, anxiety at
		// 21000, hypertension at 22000 and health last at 26000.
		runScaleCircle(circleHealthREL,26000,widthH+50,heightH/2);
		int heightHe=circleHearingREL.getHeight();
		int widthHe=circleHearingREL.getWidth();
		runScaleCircle(circleHearingREL,15000,widthHe/2,heightHe+60);
		int heightL=circleLackREL.getHeight();
		int widthL=circleLackREL.getWidth();
		runScaleCircle(circleLackREL,20000,widthL-120,heightL/2);
		int heightA=circleAnxietyREL.getHeight();
		int widthA=circleAnxietyREL.getWidth();
		runScaleCircle(circleAnxietyREL,21000,widthA/2-80,heightA-80);
		int heightHy=circleHyperREL.getHeight();
		int widthHy=circleHyperREL.getWidth();
		runScaleCircle(circleHyperREL,22000,widthHy+40,heightHy-80);

		// On screen teardown the views are disposed before both media players are released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseSecondaryPlayer();
				
			}
		});
		MediaHelper.triggerRedraw();
		// The narration clip is chained in the completion callback, so it starts only once the
		// sound effect has finished.
		MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc06_16d_sfx", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio("cbse_g08_s02_l13_t02_sc16_16a_01");
				
			}
		});
	}
	/**
	 * Creates the flip between the two given views and runs it on their holder; the result is kept
	 * in flipAnimation so clearMyAnimation can cancel it.
	 */
	private void flipCard(View rlOne, View rlTwo, View rlHolde) {
		  flipAnimation = new FlipAnimation(rlOne, rlTwo); 
		  flipAnimation.setStartOffset(10000);
		  flipAnimation.setDuration(700);
		  rlHolde.startAnimation(flipAnimation);
		 }
	/**
	 * Cancels the flip and whichever scale, translate and set objects runScaleCircle created last;
	 * flipCard and runScaleCircle must have run first, because these fields start as null.
	 */
	public void clearMyAnimation(){
		flipAnimation.cancel();
		trans.cancel();
		scaleC.cancel();
		anim16.cancel();
	}
	/**
	 * Animates the view's alpha from `from` to `to` over duration ms after offset ms; with 0, 1,
	 * 500, 1000 the view is fully opaque 1500 ms after the call.
	 */
	public void runAnimationFade(View view,float from,float to,int duration,int offset)
	{
		animI16=new AnimatorSet();
		animI16.play(ObjectAnimator.ofFloat(view,"alpha",from,to));
		animI16.setDuration(duration);
		animI16.setStartDelay(offset);
		animI16.start();
	}
	/**
	 * Works like the fade, but for any named float property of the view, such as y.
	 */
	public void runAnimationTrans(View view, String property, int duration, int offset, float from, float to) {
		animTrans16=new AnimatorSet();
		                                    
		animTrans16.play(ObjectAnimator.ofFloat(view, property, from, to));
		animTrans16.setDuration(duration);
		animTrans16.setStartDelay(offset);
		
		animTrans16.start();

	}
	/**
	 * Grows the view from zero to full size around the absolute pixel pivot (X, Y) while sliding
	 * it back from 100 px right and 100 px down, both in 200 ms after offset ms.
	 */
	public void runScaleCircle(View image16,int offset, int X, int Y) {

		scaleC=new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,X, Y);
		trans = new TranslateAnimation(100, 0, 100,0);

		// Passing true makes both children share the set's interpolator, and setFillAfter keeps
		// the full-size end state once the set finishes instead of reverting.
		anim16 = new AnimationSet(true);
		// The duration set on the set is pushed down to both child animations.
		anim16.setDuration(200); 
		anim16.setStartOffset(offset);
		anim16.setFillAfter(true);				
		anim16.addAnimation(scaleC);
		anim16.addAnimation(trans);		

		image16.startAnimation(anim16);
	}
}
